/*
 * Single-method callback that hands one double value to its implementer.
 */
package ble.scan;

public interface DoubleListener {
    void onValue(final double value);
}
