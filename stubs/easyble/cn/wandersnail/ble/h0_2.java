package cn.wandersnail.ble;

import java.util.UUID;

import callback.BleCallback;

/** Stand-in for EasyBLE (library not served; the callers use its minified names). A request (MTU, notification or write) built by m0_2; execute() runs it on a connection. */
public class h0_2 {
    final int type;
    final UUID service;
    final UUID characteristic;
    final byte[] value;
    final int number;
    final BleCallback callback;

    h0_2(int type, UUID service, UUID characteristic, byte[] value, int number, BleCallback callback) {
        this.type = type;
        this.service = service;
        this.characteristic = characteristic;
        this.value = value;
        this.number = number;
        this.callback = callback;
    }

    /** The request's tag. */
    public String e() {
        return "request-" + type;
    }

    public void execute(g_2 connection) {
        connection.n(this);
    }
}
