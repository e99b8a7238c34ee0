package callback;

import android.bluetooth.BluetoothGatt;

/**
 * Stand-in for Android-BLE's connect callback (library not served; the callers name it
 * callback.ConnectCallback).
 */
public abstract class ConnectCallback<T> {
    public abstract void onConnectionChanged(T device);

    public void onConnectFailed(T device, int errorCode) {
    }

    public void onConnectCancel(T device) {
    }

    public void onServicesDiscovered(T device, BluetoothGatt gatt) {
    }

    public void onReady(T device) {
    }
}
