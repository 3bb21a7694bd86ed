/*
 * Read-only item editor that shows a value's toString in a JLabel created on first use;
 * highlighting is not supported and always reads false.
 */
package app.binding;

import app.table.KeyedTable;

import javax.swing.JComponent;
import javax.swing.JLabel;

final class LabelEditor extends ItemEditorBase {
	private JLabel label;
	private Object value;
	private static final long key = KeyedTable.create(-4805434846186683005L,
			-6633507941248448005L, null).update(104267820422621L);

	public LabelEditor(Context context) {
		super(context);
		label = null;
		value = null;
		// A highlighted context leaves the value null and the label uncreated until first use.
		if (!context.isHighlighted())
			setValue(context.getValue());
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object theValue) {
		value = theValue;
		ensureLabel();
		// A null value shows as an empty label.
		label.setText(theValue != null ? theValue.toString() : "");
	}

	public boolean isEnabled() {
		ensureLabel();
		return label.isEnabled();
	}

	public void setEnabled(boolean newEnabled) {
		ensureLabel();
		label.setEnabled(newEnabled);
	}

	public boolean isHighlighted() {
		return false;
	}

	public void setHighlighted(boolean newHighlighted) {
	}

	public JComponent getComponent() {
		ensureLabel();
		return label;
	}

	private void ensureLabel() {
		final long k = key ^ 0x1d73a1728cfcL;
		if (label == null) {
			label = new JLabel();
			// This client property lets code that holds only the label find this editor again.
			label.putClientProperty("DefaultEditorFactory.editor", this);
		}
	}
}
