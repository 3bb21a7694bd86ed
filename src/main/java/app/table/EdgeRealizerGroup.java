package app.table;

// The group an edge realizer belongs to.
interface EdgeRealizerGroup {
}
