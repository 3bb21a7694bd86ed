package b.k;

// A node insets part of a realizer configuration.
public interface fD {
}
