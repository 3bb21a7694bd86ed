/*
 * Declares an empty package-private class, visible only within app.util.
 */
package app.util;

class EmptyHolder {}
