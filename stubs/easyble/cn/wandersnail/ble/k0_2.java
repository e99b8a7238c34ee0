package cn.wandersnail.ble;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

/** Stand-in for EasyBLE (library not served; the callers use its minified names). Scan configuration: l() settings, k() scan time, g()/i() flags, h() filters. */
public class k0_2 {
    int scanMillis = 10000;
    List<ScanFilter> filters;

    public k0_2 l(ScanSettings settings) {
        return this;
    }

    public k0_2 k(int millis) {
        scanMillis = millis;
        return this;
    }

    public k0_2 g(boolean flag) {
        return this;
    }

    public k0_2 i(boolean flag) {
        return this;
    }

    public k0_2 h(List<ScanFilter> filters) {
        this.filters = filters;
        return this;
    }
}
