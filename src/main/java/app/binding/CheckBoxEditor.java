/*
 * Wraps a JCheckBox as an item editor. User clicks reach CheckBoxListener, and setValue,
 * setEnabled and setHighlighted change the box, then report the old and new states through the
 * ItemEditorBase update methods. Highlighting marks the value as undefined by recoloring the
 * background.
 */
package app.binding;

import app.table.KeyedTable;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

class CheckBoxEditor extends ItemEditorBase {
	private JCheckBox checkBox;
	private boolean highlighted;
	private static final long key = KeyedTable.create(7717428078091944406L,
			-8052714461981556141L, null).update(193732670081329L);

	public CheckBoxEditor(Context context) {
		super(context);
		checkBox = new JCheckBox();
		checkBox.addActionListener(new CheckBoxListener(this));
		highlighted = false;
		// The highlight flag starts false, so this call recolors and reports only when the context
		// asks for highlighting.
		setHighlighted(context.isHighlighted());
		setEnabled(context.isEnabled());
		// A highlighted, undefined context leaves the box unselected rather than showing a value.
		if (!isHighlighted())
			checkBox.setSelected(BooleanUtil.toBoolean(context.getValue()));
	}

	public Object getValue() {
		return BooleanUtil.fromBoolean(checkBox.isSelected());
	}

	public void setValue(Object value) {
		boolean oldState = checkBox.isSelected();
		boolean selected = BooleanUtil.toBoolean(value);
		// Only a real change updates the box and reports, so setting an equal value sends no
		// update.
		if (oldState != selected) {
			checkBox.setSelected(selected);
			updateValue(BooleanUtil.fromBoolean(oldState),
					BooleanUtil.fromBoolean(selected));
		}
	}

	public boolean isEnabled() {
		return checkBox.isEnabled();
	}

	public void setEnabled(boolean newEnabled) {
		boolean oldEnabled = isEnabled();
		if (oldEnabled != newEnabled) {
			checkBox.setEnabled(newEnabled);
			updateEnabled(oldEnabled, newEnabled);
		}
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean newHighlighted) {
		final long k = key ^ 0x7b4c05c174fcL;
		if (highlighted != newHighlighted) {
			boolean oldState = highlighted;
			highlighted = newHighlighted;
			checkBox.setBackground(newHighlighted ? ThemeColors.highlight()
					: ThemeColors.themeColor("CheckBox.background"));
			updateValueUndefined(oldState, newHighlighted);
		}
	}

	public JComponent getComponent() {
		return checkBox;
	}

	static JCheckBox getCheckBox(CheckBoxEditor editor) {
		return editor.checkBox;
	}
}
