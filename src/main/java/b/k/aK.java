package b.k;

// A node icon part of a realizer configuration.
public interface aK {
}
