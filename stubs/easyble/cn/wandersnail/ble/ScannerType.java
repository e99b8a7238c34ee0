package cn.wandersnail.ble;

/** Stand-in for EasyBLE (library not served; the callers use its minified names). */
public enum ScannerType {
    LE, LEGACY, CLASSIC
}
