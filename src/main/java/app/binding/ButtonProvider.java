/*
 * Supplies a button, its label text and its Swing Action for an action key.
 */
package app.binding;

import javax.swing.Action;
import javax.swing.JButton;

public interface ButtonProvider {
    public JButton getButton(String actionKey);
    public String getButtonText(String actionKey);
    public Action getAction(String actionKey);
}
