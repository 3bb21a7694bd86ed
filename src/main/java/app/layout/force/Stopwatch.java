/*
 * Reports elapsed time; LayoutSettings returns milliseconds since its construction.
 */
package app.layout.force;

interface Stopwatch {
    long getElapsedTime();
}
