/*
 * An empty type with no members, passed as a constructor argument to ColumnBoundary.
 */
package app.layout.force;

class CoordinateBoundsAccess {
}
