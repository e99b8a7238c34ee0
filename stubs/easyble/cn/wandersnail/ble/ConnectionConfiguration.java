package cn.wandersnail.ble;

/** Stand-in for EasyBLE (library not served). Connection configuration: request and connect time-outs, b() keep services. */
public class ConnectionConfiguration {
    int requestTimeout = 3000;
    int connectTimeout = 10000;

    public ConnectionConfiguration setRequestTimeoutMillis(int millis) {
        requestTimeout = millis;
        return this;
    }

    public ConnectionConfiguration setConnectTimeoutMillis(int millis) {
        connectTimeout = millis;
        return this;
    }

    public ConnectionConfiguration b(boolean keepServices) {
        return this;
    }
}
