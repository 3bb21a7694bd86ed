package b.k;

// A node shape part of a realizer configuration.
public interface ey {
}
