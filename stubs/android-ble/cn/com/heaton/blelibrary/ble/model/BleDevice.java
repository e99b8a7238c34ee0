package cn.com.heaton.blelibrary.ble.model;

/**
 * Stand-in for Android-BLE's BleDevice (library not served): a remote BLE device as the stand-in
 * core.BleManager reports it.
 */
public class BleDevice {
    private final String bleAddress;
    private final String bleName;
    private int rssi;
    private boolean connected;

    public BleDevice(String bleAddress, String bleName) {
        this.bleAddress = bleAddress;
        this.bleName = bleName;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public String getBleName() {
        return bleName;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public String toString() {
        return bleName + "(" + bleAddress + ")";
    }
}
