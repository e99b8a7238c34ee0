package model;

/**
 * Stand-in for Android-BLE's parsed advertisement record (library not served): the raw bytes and
 * the advertised name.
 */
public class ScanRecord {
    private final byte[] bytes;
    private final String deviceName;

    public ScanRecord(byte[] bytes, String deviceName) {
        this.bytes = bytes;
        this.deviceName = deviceName;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
