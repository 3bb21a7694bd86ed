package b.k;

// A node user data part of a realizer configuration.
public interface h8 {
}
