package b.k;

// A node port part of a realizer configuration.
public interface u {
}
