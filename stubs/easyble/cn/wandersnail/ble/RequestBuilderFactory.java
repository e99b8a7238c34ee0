package cn.wandersnail.ble;

import java.util.UUID;

/** Stand-in for EasyBLE (library not served). The request builder factory: MTU, notification on/off, write. */
public class RequestBuilderFactory {
    static final int MTU = 1;
    static final int NOTIFY = 2;
    static final int WRITE = 3;

    public RequestBuilder getChangeMtuBuilder(int mtu) {
        return new RequestBuilder(MTU, null, null, null, mtu);
    }

    public RequestBuilder getSetNotificationBuilder(UUID service, UUID characteristic, boolean enable) {
        return new RequestBuilder(NOTIFY, service, characteristic, null, enable ? 1 : 0);
    }

    public RequestBuilder getWriteCharacteristicBuilder(UUID service, UUID characteristic, byte[] value) {
        return new RequestBuilder(WRITE, service, characteristic, value, 0);
    }
}
