package app.binding;

interface FormatKeys {
    /** Options key of the range a format editor accepts. */
    String RANGE = "FormatEditor.range";
}
