package cn.wandersnail.ble;

import java.util.UUID;

import cn.wandersnail.ble.callback.RequestCallback;

/** Stand-in for EasyBLE (library not served). A request (MTU, notification or write) built by RequestBuilder; execute() runs it on a connection. */
public class Request {
    final int type;
    final UUID service;
    final UUID characteristic;
    final byte[] value;
    final int number;
    final RequestCallback callback;

    Request(int type, UUID service, UUID characteristic, byte[] value, int number, RequestCallback callback) {
        this.type = type;
        this.service = service;
        this.characteristic = characteristic;
        this.value = value;
        this.number = number;
        this.callback = callback;
    }

    /** The request's tag. */
    public String getTag() {
        return "request-" + type;
    }

    public void execute(Connection connection) {
        connection.execute(this);
    }
}
