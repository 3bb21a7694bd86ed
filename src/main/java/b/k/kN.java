package b.k;

// A node border part of a realizer configuration.
public interface kN {
}
