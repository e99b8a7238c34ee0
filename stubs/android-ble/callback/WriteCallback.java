package callback;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Stand-in for Android-BLE's write callback (library not served; the callers name it
 * callback.WriteCallback).
 */
public abstract class WriteCallback<T> {
    public abstract void onWriteSuccess(T device, BluetoothGattCharacteristic characteristic);

    public void onWriteFailed(T device, int failedCode) {
    }
}
