/*
 * Wraps a value with a mutable checked flag that stays false unless set; setChecked returns the
 * holder itself so calls can be chained.
 */
package app.util;

import app.common.Checkable;

/**
 * Holds a value together with a checked flag.
 */
public class CheckableHolder<T> implements Checkable<CheckableHolder<T>> {

    public T value;

    public boolean checked;

    /**
     * Leaves value null and checked false.
     */
    public CheckableHolder() {}

    public CheckableHolder(T value) {
        this.value = value;
    }

    public CheckableHolder(T value, boolean checked) {
        this.value = value;
        this.checked = checked;
    }

    public T getValue() {
        return value;
    }

    @Override
    public CheckableHolder<T> setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }
}
