/*
 * Receives Items one at a time through its single visit method.
 */
package app.binding;

interface Visitor {
    void visit(Item item);
}
