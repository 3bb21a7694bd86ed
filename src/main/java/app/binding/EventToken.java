package app.binding;

/**
 * Marker argument of package-private constructors; it carries nothing.
 */
final class EventToken {
}
