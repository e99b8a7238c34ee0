package cn.wandersnail.ble;

/** Stand-in for EasyBLE (library not served; the callers use its minified names). Connection configuration: c() request time-out, h() connect time-out, b() keep services. */
public class h_2 {
    int requestTimeout = 3000;
    int connectTimeout = 10000;

    public h_2 c(int millis) {
        requestTimeout = millis;
        return this;
    }

    public h_2 h(int millis) {
        connectTimeout = millis;
        return this;
    }

    public h_2 b(boolean keepServices) {
        return this;
    }
}
