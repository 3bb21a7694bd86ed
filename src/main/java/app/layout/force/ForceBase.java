/*
 * An empty abstract base type that declares no members of its own.
 */
package app.layout.force;

abstract class ForceBase {
}
