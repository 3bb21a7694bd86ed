/*
 * Evaluates one term for a node's info and the step's context into the result vector.
 */
package app.layout.force;

public interface ForceTerm {
    Vector evaluate(NodeInfo info, LayoutContext context, MutableVector result);
}
