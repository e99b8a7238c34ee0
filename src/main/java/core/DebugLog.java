/*
 * Sends debug-level messages to the Android log under the caller's tag.
 */
package core;

import android.util.Log;

/**
 * 蓝牙连接调试日志。
 */
public class DebugLog {
    public static final String TAG = "AndroidBLE";

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
