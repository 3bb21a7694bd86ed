package b.k;

// A node tooltip part of a realizer configuration.
public interface fL {
}
