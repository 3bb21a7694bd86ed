package b.k;

// A port label part of a realizer configuration.
public interface g2 {
}
