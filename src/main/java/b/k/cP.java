package b.k;

// A port style part of a realizer configuration.
public interface cP {
}
