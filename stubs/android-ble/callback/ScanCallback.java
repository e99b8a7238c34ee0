package callback;

import model.ScanRecord;

/**
 * Stand-in for Android-BLE's scan callback (library not served; the callers name it
 * callback.ScanCallback).
 */
public abstract class ScanCallback<T> {
    public abstract void onLeScan(T device, int rssi, byte[] scanRecord);

    public void onStart() {
    }

    public void onStop() {
    }

    public void onScanFailed(int errorCode) {
    }

    public void onParsedData(T device, ScanRecord scanRecord) {
    }
}
