package app.binding;

abstract class ListenerAdapter {
    /** Listeners act unless a subclass switches them off. */
    boolean isActive() {
        return true;
    }
}
