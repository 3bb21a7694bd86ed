package b.k;

// A node text part of a realizer configuration.
public interface ki {
}
