package app.graph;

/**
 * One cell of an ItemList: the element and the links to its neighbours.
 */
public class ListCell {
    Object info;
    ListCell succ;
    ListCell pred;

    ListCell(Object info) {
        this.info = info;
    }

    public Object getInfo() {
        return this.info;
    }

    public ListCell succ() {
        return this.succ;
    }

    public ListCell pred() {
        return this.pred;
    }
}
