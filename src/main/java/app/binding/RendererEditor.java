/*
 * Something that accepts a Swing ListCellRenderer through its single setter.
 */
package app.binding;

import javax.swing.ListCellRenderer;

interface RendererEditor {
    void setRenderer(ListCellRenderer renderer);
}
