/*
 * Holds an option whose value is a Boolean. It reuses ObjectOption's default and change-event
 * handling, and passes every value, set directly or parsed from text, through BooleanUtil.coerce
 * first. The value is shown as the text true or false.
 */
package app.binding;

import app.table.KeyedTable;

public class BooleanOption extends ObjectOption {
    private static final long key3 = KeyedTable.create(-6807410647869363894L, -9070230271345947999L, null).update(27716259142372L);

    public BooleanOption(String propertyName, Boolean defaultValue) {
        super(propertyName, defaultValue);
        // Runs after the superclass constructor has passed java.lang.Object, and records the
        // primitive boolean type as this option's class.
        setObjectClass(Boolean.TYPE);
    }

    public BooleanOption(String propertyName, boolean defaultValue) {
        this(propertyName, defaultValue ? Boolean.TRUE : Boolean.FALSE);
    }

    public String getTypeName() {
        long a = key3 ^ 0x3c19426bf39eL;
        return "Bool";
    }

    public void setValue(Object value) {
        super.setValue(BooleanUtil.coerce(value));
    }

    public String getDisplayString() {
        long a = key3 ^ 0x64e074eb9542L;
        return ((Boolean) this.value).booleanValue() ? "true" : "false";
    }

    public void setFromString(String stringVal) {
        setValue(BooleanUtil.coerce(stringVal));
    }
}
