package b.k;

// A port position part of a realizer configuration.
public interface dV {
}
