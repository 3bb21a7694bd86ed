package b.k;

// A node fill part of a realizer configuration.
public interface S {
}
