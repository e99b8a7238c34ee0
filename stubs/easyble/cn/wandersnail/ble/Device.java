package cn.wandersnail.ble;

import android.bluetooth.BluetoothDevice;

/** Stand-in for EasyBLE (library not served). A remote device; getConnectionState() is its connection state. */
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

    public ConnectionState getConnectionState() {
        return state;
    }
}
