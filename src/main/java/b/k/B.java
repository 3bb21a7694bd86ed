package b.k;

// A node style part of a realizer configuration.
public interface B {
}
