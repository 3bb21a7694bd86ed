/*
 * A single setup call that receives the layout context and its data.
 */
package app.layout.force;

interface SetupHandler {
    void setUp(LayoutContext context, LayoutData data);
}
