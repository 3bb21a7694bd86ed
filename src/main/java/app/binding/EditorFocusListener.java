/*
 * Commits the text being edited in an ItemTextEditor back to its edit model. A commit happens when
 * the editor loses focus for good, or when plain Enter is pressed. Both paths pass the model's
 * current value with the byte flag 1. Each handler first checks isActive from ListenerAdapter. The
 * mouse callbacks and the remaining key and focus callbacks do nothing.
 */
package app.binding;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class EditorFocusListener extends ListenerAdapter implements FocusListener, KeyListener, MouseListener {
    private final ItemTextEditor owner;

    private EditorFocusListener(ItemTextEditor owner) {
        this.owner = owner;
    }

    public void focusLost(FocusEvent evt) {
        if (this.isActive()) {
            // No commit while the owner reports it is adjusting, or when the focus loss is
            // temporary, such as when the window is deactivated. Only a permanent focus change
            // commits.
            if (!this.owner.isAdjusting() && !evt.isTemporary()) {
                ItemTextEditor.getEditModel(this.owner).commit(ItemTextEditor.getEditModel(this.owner).getCurrentValue(), (byte) 1);
                // After the commit the caret goes back to offset 0, so the start of the text is
                // what stays visible.
                ItemTextEditor.getTextComponent(this.owner).setCaretPosition(0);
            }
        }
    }

    public void focusGained(FocusEvent evt) {
    }

    public void keyPressed(KeyEvent evt) {
        if (this.isActive()) {
            // Enter without modifiers commits the edit
            if (KeyEvent.VK_ENTER == evt.getKeyCode() && 0 == evt.getModifiers()) {
                ItemTextEditor.getEditModel(this.owner).commit(ItemTextEditor.getEditModel(this.owner).getCurrentValue(), (byte) 1);
            }
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    EditorFocusListener(ItemTextEditor owner, EventToken token) {
        this(owner);
    }
}
