/*
 * Receives BLE scan events: start, stop, each raw result with its RSSI and record bytes, failure
 * codes, and parsed records on Lollipop and later.
 */
package ble.scan;

import android.os.Build;

import androidx.annotation.RequiresApi;

import model.ScanRecord;

public interface BleScanListener<T> {
    void onStart();

    void onStop();

    void onLeScan(T device, int rssi, byte[] scanRecord);

    void onScanFailed(int errorCode);

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void onParsedData(T device, ScanRecord scanRecord);
}
