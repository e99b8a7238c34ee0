package cn.wandersnail.ble;

import android.bluetooth.BluetoothDevice;

/** Stand-in for EasyBLE (library not served; the callers use its minified names). A remote device; e() is its connection state. */
public class Device {
    private final String address;
    ConnectionState state = ConnectionState.DISCONNECTED;

    public Device(BluetoothDevice device) {
        this(device.getAddress());
    }

    public Device(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public ConnectionState e() {
        return state;
    }
}
