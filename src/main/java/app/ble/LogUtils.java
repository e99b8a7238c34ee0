/*
 * Thin wrappers over android.util.Log: info and error log under the caller's tag, and print logs
 * at debug level under TAG.
 */
package app.ble;

import android.util.Log;

/**
 * BLE扫描/连接日志。
 */
public class LogUtils {
    public static final String TAG = "IwallBle";

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void print(String msg) {
        Log.d(TAG, msg);
    }
}
