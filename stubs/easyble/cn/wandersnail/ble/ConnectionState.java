package cn.wandersnail.ble;

/** Stand-in for EasyBLE (library not served; the callers use its minified names). The state of a device's connection, read through Device.e(). */
public enum ConnectionState {
    DISCONNECTED, CONNECTING, SCANNING_FOR_RECONNECTION, CONNECTED, SERVICE_DISCOVERED, RELEASED
}
