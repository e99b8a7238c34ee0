/*
 * Logs errors under a caller's tag and debug messages under the fixed EasyBLE tag.
 */
package util;

import android.util.Log;

/**
 * 无感蓝牙服务日志。
 */
public class Logger {
    public static final String TAG = "EasyBLE";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
