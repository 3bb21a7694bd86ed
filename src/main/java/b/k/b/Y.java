package b.k.b;

// The proxy part of a node configuration.
public interface Y {
}
