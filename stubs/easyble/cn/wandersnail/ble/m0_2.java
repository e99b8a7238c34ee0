package cn.wandersnail.ble;

import java.util.UUID;

import callback.BleCallback;

/** Stand-in for EasyBLE (library not served; the callers use its minified names). A request builder: h() write options, b() callback, a() builds the request. */
public class m0_2 {
    private final int type;
    private final UUID service;
    private final UUID characteristic;
    private final byte[] value;
    private final int number;
    private BleCallback callback;

    m0_2(int type, UUID service, UUID characteristic, byte[] value, int number) {
        this.type = type;
        this.service = service;
        this.characteristic = characteristic;
        this.value = value;
        this.number = number;
    }

    public m0_2 h(n0_2 writeOptions) {
        return this;
    }

    public m0_2 b(BleCallback callback) {
        this.callback = callback;
        return this;
    }

    public h0_2 a() {
        return new h0_2(type, service, characteristic, value, number, callback);
    }
}
