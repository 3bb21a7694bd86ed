package b.k;

// A node label part of a realizer configuration.
public interface gX {
}
