package b.k;

// A port shape part of a realizer configuration.
public interface dK {
}
