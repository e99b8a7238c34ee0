package cn.wandersnail.ble;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

/** Stand-in for EasyBLE (library not served). Scan configuration: settings, scan time, filters, g()/i() flags. */
public class ScanConfiguration {
    int scanMillis = 10000;
    List<ScanFilter> filters;

    /**
     * This stub ignores the settings; EasyBLE hands them to the scanner.
     */
    public ScanConfiguration setScanSettings(ScanSettings settings) {
        return this;
    }

    public ScanConfiguration setScanPeriodMillis(int millis) {
        scanMillis = millis;
        return this;
    }

    public ScanConfiguration g(boolean flag) {
        return this;
    }

    public ScanConfiguration i(boolean flag) {
        return this;
    }

    public ScanConfiguration setFilters(List<ScanFilter> filters) {
        this.filters = filters;
        return this;
    }
}
