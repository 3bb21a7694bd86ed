package app.binding;

final class DialogKeys {
    /** Context property holding a JFileChooser to reuse. */
    static final String FILE_CHOOSER = "FileOptionItem.fileChooser";
}
