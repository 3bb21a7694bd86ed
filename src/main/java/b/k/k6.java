package b.k;

// A port arrow part of a realizer configuration.
public interface k6 {
}
