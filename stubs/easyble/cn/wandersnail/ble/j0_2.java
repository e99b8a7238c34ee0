package cn.wandersnail.ble;

import java.util.UUID;

/** Stand-in for EasyBLE (library not served; the callers use its minified names). The request builder factory: a() MTU, g() notification on/off, i() write. */
public class j0_2 {
    static final int MTU = 1;
    static final int NOTIFY = 2;
    static final int WRITE = 3;

    public m0_2 a(int mtu) {
        return new m0_2(MTU, null, null, null, mtu);
    }

    public m0_2 g(UUID service, UUID characteristic, boolean enable) {
        return new m0_2(NOTIFY, service, characteristic, null, enable ? 1 : 0);
    }

    public m0_2 i(UUID service, UUID characteristic, byte[] value) {
        return new m0_2(WRITE, service, characteristic, value, 0);
    }
}
