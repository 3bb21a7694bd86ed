package app.table;

// What a realizer may need to know about the view it paints into.
interface PaintContext {
}
