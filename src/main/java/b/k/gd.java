package b.k;

// A port text part of a realizer configuration.
public interface gd {
}
