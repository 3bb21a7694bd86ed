/*
 * Mouse-motion listener that selects whichever JList row lies under the pointer each time the
 * mouse moves.
 */
package app.binding;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JList;

class ListHoverSelector extends MouseMotionAdapter {
	private final ValuePanel valuePanel;
	private final JList list;

	ListHoverSelector(ValuePanel valuePanel, JList list) {
		this.valuePanel = valuePanel;
		this.list = list;
	}

	public void mouseMoved(MouseEvent e) {
		list.setSelectedIndex(list.locationToIndex(e.getPoint()));
	}
}
