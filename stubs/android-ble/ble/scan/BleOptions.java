package ble.scan;

/**
 * Stand-in for Android-BLE's extra options (library not served): the callers pass a default
 * instance; nothing is read from it.
 */
public class BleOptions {
}
