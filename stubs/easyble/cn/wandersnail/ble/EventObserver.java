package cn.wandersnail.ble;

/** Stand-in for EasyBLE (library not served). The event observer: onConnectionStateChanged(device) on each connection state change. */
public interface EventObserver {
    default void onConnectionStateChanged(Device device) {
    }
}
