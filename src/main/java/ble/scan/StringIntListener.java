/*
 * Callback that receives one result as a string together with an integer code.
 */
package ble.scan;

public interface StringIntListener {
    void onResult(final String value, final int code);
}
