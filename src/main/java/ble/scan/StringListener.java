/*
 * Callback with two text channels: ordinary messages and warnings.
 */
package ble.scan;

public interface StringListener {
    void onMessage(final String msg);
    void onWarning(final String msg);
}
