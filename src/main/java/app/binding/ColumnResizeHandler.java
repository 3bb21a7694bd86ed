/*
 * Lets the user drag the boundary between the second and third columns of an ItemTable while the
 * first column keeps its width. mouseMoved shows an east-resize cursor when the pointer is in a
 * thin strip just left of that boundary and no cell is editing. A press there is recorded, drags
 * move the boundary within limits, and release ends the resize. Widths are written only in
 * moveDivider, which sizes the middle column to the drag point and gives the right column the rest
 * of the table.
 */
package app.binding;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.table.TableColumn;

final class ColumnResizeHandler extends MouseAdapter
    implements MouseMotionListener
{
    private final ItemTable table;
    /**
     * Fetched once by index 0 to 2 in the constructor, so the column model must already hold at
     * least three columns, and columns replaced later are not seen.
     */
    final TableColumn leftColumn,
        middleColumn,
        rightColumn;
    private boolean resizeCursor = false,
        pressed = false;
    private int dragX = -1;
    private long pressTime;

    public ColumnResizeHandler(ItemTable table) {
        this.table = table;
        this.leftColumn = this.table.getColumnModel().getColumn(0);
        this.middleColumn = this.table.getColumnModel().getColumn(1);
        this.rightColumn = this.table.getColumnModel().getColumn(2);
    }

    /**
     * While a press is active the cursor is kept, so a drag that leaves the table keeps the resize
     * cursor.
     */
    public void mouseExited(MouseEvent e) {
        if (!isPressed()) {
            setResizeCursor(false);
        }
    }

    public void mousePressed(MouseEvent e) {
        // The else pairs with the editing test: pressing the divider while a cell is editing drops
        // the resize cursor instead of starting a resize.
        if (isResizeCursor() && isOverDivider(e))
            if (!this.table.isEditing()) {
                markPressed();
            }
            else {
                setResizeCursor(false);
            }
    }

    public void mouseReleased(MouseEvent e) {
        if (isPressed()) {
            release();
            setResizeCursor(false);
        }
    }

    public void mouseDragged(MouseEvent e) {
        if (!isResizeCursor() && !isPressed()) {
            return;
        }
        // Example with default column limits: left 100, table 500, middle min 15, right min 15
        // gives min = max(115, 500 - 100100) = 115 and max = min(100100, 500 - 115) = 385. The
        // 100000 cap keeps a max width of Integer.MAX_VALUE from overflowing when added.
        int dragX = e.getPoint().x,
            minDividerX = Math.max(leftColumn.getWidth()
                                 + middleColumn.getMinWidth(),
                                   this.table.getWidth()
                                 - (Math.min(100000,
                                             rightColumn.getMaxWidth())
                                  + leftColumn.getWidth()
                                   )
                                   ),
            maxDividerX = Math.min(leftColumn.getWidth()
                                 + Math.min(100000,
                                            middleColumn.getMaxWidth()),
                                   this.table.getWidth()
                                 - (rightColumn.getMinWidth()
                                  + leftColumn.getWidth()
                                   )
                                   );
        if (dragX < minDividerX || dragX > maxDividerX) {
            return;
        }
        this.dragX = dragX;
        moveDivider();
    }

    public void mouseMoved(MouseEvent e) {
        setResizeCursor(!this.table.isEditing() && isOverDivider(e));
    }

    public boolean isResizeCursor() { return this.resizeCursor; }

    public void setResizeCursor(boolean cursor) {
        if (this.resizeCursor != cursor) {
            this.resizeCursor = cursor;
            if (this.resizeCursor) {
                this.table.setCursor(Cursor
                                  .getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
            } else {
                this.table.setCursor(Cursor
                                 .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    public boolean isPressed() { return this.pressed; }

    public void resetResize() {
        this.pressed = false;
        setResizeCursor(false);
        this.table.repaint();
    }

    private void markPressed() {
        pressed = true;
        pressTime = System.currentTimeMillis();
    }

    /**
     * A press held under 400 ms re-applies the last stored drag position. A longer one clears the
     * cursor and repaints without resizing.
     */
    private void release() {
        this.pressed = false;
        if (System.currentTimeMillis() - this.pressTime
          < 400) {
            moveDivider();
        } else {
            resetResize();
        }
    }

    private boolean isOverDivider(MouseEvent e) {
        return isOverDividerAt(e.getPoint().x);
    }

    /**
     * Example: left 100, middle 200, margin 5 gives a hot strip of x 296 to 299, open at both
     * ends.
     */
    private boolean isOverDividerAt(int x) {
        int rightEdge = leftColumn.getWidth() + middleColumn.getWidth();
        return x > rightEdge - ItemTable.getResizeMargin()
            && x < rightEdge;
    }

    private void moveDivider() {
        if (dragX < 0 || dragX > this.table.getWidth()) {
            this.table.repaint();
            return;
        }
        // Example: table 500, left 100, dragX 300 gives middle 200 and right 200, so middle and
        // right always fill the width left of the first column.
        int middleColumnWidth = dragX - leftColumn.getWidth(),
            rightColumnWidth = this.table.getWidth()
                             - dragX;
        synchronized (this.table.getTreeLock()) {
            this.middleColumn.setWidth(middleColumnWidth);
            // Preferred widths are set too, because table layout works from them and would
            // otherwise undo the drag.
            this.middleColumn.setPreferredWidth(middleColumnWidth);
            this.rightColumn.setWidth(rightColumnWidth);
            this.rightColumn.setPreferredWidth(rightColumnWidth);
        }
        this.table.repaint();
    }
}
