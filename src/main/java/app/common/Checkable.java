package app.common;

/**
 * A value that can be checked; setChecked returns the value itself so calls can be chained.
 */
public interface Checkable<T> {
    T setChecked(boolean checked);

    boolean isChecked();
}
