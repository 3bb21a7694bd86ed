package b.k;

// A node decoration part of a realizer configuration.
public interface hz {
}
