package cn.wandersnail.ble;

import cn.wandersnail.commons.poster.ThreadMode;

/** Stand-in for EasyBLE (library not served). Builds the facade's instance with a scan configuration. */
public class EasyBLEBuilder {
    private ScanConfiguration scanConfig = new ScanConfiguration();

    EasyBLEBuilder() {
    }

    public EasyBLEBuilder setScanConfiguration(ScanConfiguration scanConfig) {
        this.scanConfig = scanConfig;
        return this;
    }

    /**
     * This stub ignores the scanner type, which EasyBLE uses to choose its scanner.
     */
    public EasyBLEBuilder setScannerType(ScannerType type) {
        return this;
    }

    public EasyBLEBuilder setObserveAnnotationRequired(boolean required) {
        return this;
    }

    public EasyBLEBuilder setMethodDefaultThreadMode(ThreadMode mode) {
        return this;
    }

    public EasyBLE build() {
        EasyBLE.instance = new EasyBLE(scanConfig);
        return EasyBLE.instance;
    }
}
