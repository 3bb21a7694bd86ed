/*
 * Reads a strength, a mass and a degree for any given graph node.
 */
package app.layout.force;

interface NodeProperties {
   double getStrength(app.graph.Node node);

   double getMass(app.graph.Node node);

   int getDegree(app.graph.Node node);
}
