/*
 * Holds an option value of any type together with its default, and reports changes through
 * Context's vetoable and ordinary property-change events. setValue asks vetoable listeners first;
 * on a veto it reapplies the old value and stops. Otherwise it stores the new value, fires a
 * change event and applies it. reset does the same for the default, without the veto step.
 */
package app.binding;

import app.table.KeyedTable;

import java.beans.PropertyVetoException;

public class ObjectOption extends Context implements ValueHolder {
    Object value;
    Object defaultValue;
    /**
     * Class object shared by all instances, loaded on the first construction and cached.
     */
    static Class objectClass;
    private static final long key = KeyedTable.create(6325093807822149174L, -8258830253787241497L, null).update(92021396559116L);

    public ObjectOption(String propertyName, Object defaultValue) {
        // Passes java.lang.Object up as the option's class, loading it only while the cached field
        // is still null.
        super(objectClass == null ? (objectClass = ObjectOption.loadClass("java.lang.Object")) : objectClass, propertyName);
        long a = key ^ 0x72d10b359535L;
        this.value = defaultValue;
        this.defaultValue = defaultValue;
    }

    public String getTypeName() {
        long a = key ^ 0x2d82beb97d54L;
        return "Object";
    }

    public Object getValue() {
        return this.value;
    }

    public void setValue(Object newValue) {
        Object oldValue = this.value;
        // When BooleanUtil.differs reports no difference, nothing is stored, fired or applied.
        if (BooleanUtil.differs(oldValue, newValue)) {
            try {
                this.fireVetoableChange(this.propertyName, oldValue, newValue);
            } catch (PropertyVetoException e) {
                // On a veto the old value is applied again and stays stored; no change event
                // fires.
                this.applyValue(oldValue);
                return;
            }
            this.value = newValue;
            this.firePropertyChange(this.propertyName, oldValue, this.value);
            this.applyValue(this.value);
        }
    }

    public void reset() {
        Object oldValue = this.value;
        if (BooleanUtil.differs(oldValue, this.defaultValue)) {
            this.value = this.defaultValue;
            this.firePropertyChange(this.propertyName, oldValue, this.value);
            this.applyValue(this.value);
        }
    }

    public Object getDefaultValue() {
        return this.defaultValue;
    }

    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so the lookup can sit
     * inside the super(...) argument of the constructor.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
