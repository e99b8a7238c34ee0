package cn.wandersnail.ble;

/** Stand-in for EasyBLE (library not served). */
public enum ScannerType {
    LE, LEGACY, CLASSIC
}
