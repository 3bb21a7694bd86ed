/*
 * Keeps head, tail and a size counter. get and remove reach their cell through cellAt by walking
 * from the head, and add does the same unless it appends, so their cost grows with the index.
 */
package app.graph;

import java.util.AbstractList;

/**
 * Doubly linked list of cells; also a java.util.List so that it can be handed to List parameters.
 */
public class ItemList extends AbstractList {
    private ListCell first;
    private ListCell last;
    private int size;

    public ListCell firstCell() {
        return this.first;
    }

    public ListCell lastCell() {
        return this.last;
    }

    public int size() {
        return this.size;
    }

    public Object get(int index) {
        return cellAt(index).info;
    }

    public void add(int index, Object element) {
        ListCell cell = new ListCell(element);
        // An index equal to size appends after the tail; otherwise the new cell goes before the
        // one now at that index. For example, add(1, x) on [a, b] links a, x, b.
        ListCell next = index == this.size ? null : cellAt(index);
        ListCell prev = next == null ? this.last : next.pred;
        cell.pred = prev;
        cell.succ = next;
        if (prev == null) {
            this.first = cell;
        } else {
            prev.succ = cell;
        }
        if (next == null) {
            this.last = cell;
        } else {
            next.pred = cell;
        }
        this.size++;
        // Counting modifications lets AbstractList's iterators fail fast when the list changes
        // under them.
        this.modCount++;
    }

    public Object remove(int index) {
        ListCell cell = cellAt(index);
        removeCell(cell);
        return cell.info;
    }

    /**
     * The cell must belong to this list; its own links are left unchanged.
     */
    void removeCell(ListCell cell) {
        if (cell.pred == null) {
            this.first = cell.succ;
        } else {
            cell.pred.succ = cell.succ;
        }
        if (cell.succ == null) {
            this.last = cell.pred;
        } else {
            cell.succ.pred = cell.pred;
        }
        this.size--;
        this.modCount++;
    }

    public Cursor cursor() {
        return new ListCursor(toArray());
    }

    private ListCell cellAt(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + this.size);
        }
        ListCell cell = this.first;
        for (int i = 0; i < index; i++) {
            cell = cell.succ;
        }
        return cell;
    }
}
