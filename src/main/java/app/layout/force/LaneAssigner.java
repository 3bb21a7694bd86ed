package app.layout.force;

/**
 * Owner of the span endpoints and coordinate comparators used to assign nodes to lanes.
 */
class LaneAssigner {
}
