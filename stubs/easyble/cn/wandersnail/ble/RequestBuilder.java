package cn.wandersnail.ble;

import java.util.UUID;

import cn.wandersnail.ble.callback.RequestCallback;

/** Stand-in for EasyBLE (library not served). A request builder: setWriteOptions(), setCallback(), build() builds the request. */
public class RequestBuilder {
    private final int type;
    private final UUID service;
    private final UUID characteristic;
    private final byte[] value;
    private final int number;
    private RequestCallback callback;

    RequestBuilder(int type, UUID service, UUID characteristic, byte[] value, int number) {
        this.type = type;
        this.service = service;
        this.characteristic = characteristic;
        this.value = value;
        this.number = number;
    }

    /**
     * Write options are ignored in this stub, unlike EasyBLE, which writes by them.
     */
    public RequestBuilder setWriteOptions(WriteOptions writeOptions) {
        return this;
    }

    public RequestBuilder setCallback(RequestCallback callback) {
        this.callback = callback;
        return this;
    }

    public Request build() {
        return new Request(type, service, characteristic, value, number, callback);
    }
}
