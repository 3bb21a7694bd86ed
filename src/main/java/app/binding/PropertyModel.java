/*
 * Reports whether a model has an editor and returns that editor as a plain Object.
 */
package app.binding;

interface PropertyModel {
    boolean hasEditor();

    Object getEditor();
}
