package app.binding;

/**
 * Opens the editor's menu once the table has installed the editor component.
 */
class FocusTask implements Runnable {
    private final MenuCellEditor editor;

    FocusTask(MenuCellEditor editor) {
        this.editor = editor;
    }

    public void run() {
        this.editor.showMenu();
    }
}
