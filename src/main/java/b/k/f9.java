package b.k;

// A node colour part of a realizer configuration.
public interface f9 {
}
