/*
 * A plain JPanel that takes its layout manager at construction.
 */
package app.binding;

import java.awt.LayoutManager;

import javax.swing.JPanel;

class BorderPanel extends JPanel {
    BorderPanel(LayoutManager layout) {
        super(layout);
    }
}
