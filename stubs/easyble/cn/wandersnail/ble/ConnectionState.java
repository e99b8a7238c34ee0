package cn.wandersnail.ble;

/** Stand-in for EasyBLE (library not served). The state of a device's connection, read through Device.getConnectionState(). */
public enum ConnectionState {
    DISCONNECTED, CONNECTING, SCANNING_FOR_RECONNECTION, CONNECTED, SERVICE_DISCOVERED, RELEASED
}
