package b.k;

// A port colour part of a realizer configuration.
public interface cU {
}
