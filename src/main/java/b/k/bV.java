package b.k;

// A node image part of a realizer configuration.
public interface bV {
}
