package b.k;

// A node size part of a realizer configuration.
public interface cA {
}
