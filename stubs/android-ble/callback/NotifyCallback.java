package callback;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Stand-in for Android-BLE's notification callback (library not served; the callers name it
 * callback.NotifyCallback).
 */
public abstract class NotifyCallback<T> {
    public abstract void onChanged(T device, BluetoothGattCharacteristic characteristic);

    public void onNotifySuccess(T device) {
    }

    public void onNotifyFailed(T device, int failedCode) {
    }
}
