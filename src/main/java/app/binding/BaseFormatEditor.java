/*
 * A text editor for numeric values: text goes through a Converter, which starts as a
 * DefaultFormatter with no Format. Any parsed value outside the DecimalRange taken from the
 * options is rejected. The value is held in this object rather than in the field; showValue
 * formats it into the field. Highlighting marks an undefined value with a background color.
 */
package app.binding;

import java.text.Format;
import java.util.Map;

import javax.swing.JComponent;

import b.conversion.Converter;

/**
 * Text editor whose text goes through a Format and must fall inside the range found under
 * FormatKeys.RANGE in the options.
 */
abstract class BaseFormatEditor extends ItemTextEditor {
    /**
     * The text last shown or accepted.
     */
    String defaultText = "";
    Converter converter = new DefaultFormatter(null);
    private final DecimalRange range;
    private Object value;
    private boolean highlighted;

    BaseFormatEditor(Context context, Map options) {
        super(context);
        // The options must hold a range; without one, setTextValue throws NullPointerException.
        this.range = (DecimalRange) options.get(FormatKeys.RANGE);
        // An undefined context starts highlighted and with a null value.
        this.highlighted = context.isValueUndefined();
        this.value = this.highlighted ? null : context.getValue();
    }

    void setFormatter(Format format) {
        this.converter = new DefaultFormatter(format);
        // Reformats the current value at once, so the field matches the new format.
        this.showValue();
    }

    /**
     * Throws on unparseable or out-of-range text; the value is then unchanged.
     */
    void setTextValue(String text, boolean notify) {
        Object parsed = this.converter.parse(text, CheckBoxListener.textType());
        // The parsed value is cast to Number, so a converter that returns another type throws
        // ClassCastException.
        if (!this.range.contains((Number) parsed)) {
            throw new IllegalArgumentException("Out of range: " + text);
        }
        Object oldValue = this.value;
        this.value = parsed;
        // The typed text is kept as typed, not reformatted.
        this.defaultText = text;
        // A valid entry defines the value, so the highlight is cleared.
        this.setHighlighted(false);
        if (notify) {
            this.updateValue(oldValue, parsed);
        }
    }

    private void showValue() {
        // adjusting is true only while this method sets the field's text.
        this.adjusting = true;
        this.defaultText = this.converter.format(this.value, Object.class);
        this.textField.setText(this.defaultText);
        this.adjusting = false;
    }

    public Object getValue() {
        return this.value;
    }

    public void setValue(Object value) {
        Object oldValue = this.value;
        this.value = value;
        this.showValue();
        // Unlike setTextValue, this always notifies and leaves the highlight as it is.
        this.updateValue(oldValue, value);
    }

    public boolean isEnabled() {
        return this.textField.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        boolean oldEnabled = this.textField.isEnabled();
        // The field is updated and the event fired only on a real change.
        if (oldEnabled != enabled) {
            this.textField.setEnabled(enabled);
            this.updateEnabled(oldEnabled, enabled);
        }
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        if (this.highlighted != highlighted) {
            this.highlighted = highlighted;
            this.textField.setBackground(highlighted ? ThemeColors.highlight() : ThemeColors.themeColor("TextField.background"));
            // Reports the change as old !highlighted and new highlighted; turning the highlight on
            // reports false to true.
            this.updateValueUndefined(!highlighted, highlighted);
        }
    }

    public JComponent getComponent() {
        return this.textField;
    }
}
