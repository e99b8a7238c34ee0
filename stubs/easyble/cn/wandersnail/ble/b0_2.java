package cn.wandersnail.ble;

/** Stand-in for EasyBLE (library not served; the callers use its minified names). The event observer: l(device) on each connection state change. */
public interface b0_2 {
    default void l(Device device) {
    }
}
