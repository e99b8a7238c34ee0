package callback;

/**
 * Stand-in for Android-BLE's RSSI callback (library not served; the callers name it
 * callback.ReadRssiCallback).
 */
public abstract class ReadRssiCallback<T> {
    public void onReadRssiSuccess(T device, int rssi) {
    }
}
