/*
 * Writes debug messages to the Android log under the fixed BleKey tag.
 */
package util;

import android.util.Log;

/**
 * 蓝牙钥匙日志。
 */
public class AppLogger {
    public static final String TAG = "BleKey";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
