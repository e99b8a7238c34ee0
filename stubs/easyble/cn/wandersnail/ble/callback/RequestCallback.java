package cn.wandersnail.ble.callback;

/** Stand-in for EasyBLE (library not served). The base type of a request's callback. */
public interface RequestCallback {
}
