package app.layout.force;

class LayoutFlags {
    // Always false; not final, so the branches it guards stay compiled.
    static boolean alternateFlow;
}
