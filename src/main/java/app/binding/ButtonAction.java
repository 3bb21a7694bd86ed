/*
 * Swing action that, when fired, asks ValuePanel.resolve for a value from its panel and passes
 * that value to the panel's process method.
 */
package app.binding;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ButtonAction extends AbstractAction {
	private final ValuePanel valuePanel;

	ButtonAction(ValuePanel valuePanel, String name) {
		super(name);
		this.valuePanel = valuePanel;
	}

	public void actionPerformed(ActionEvent event) {
		valuePanel.process(ValuePanel.resolve(valuePanel));
	}
}
