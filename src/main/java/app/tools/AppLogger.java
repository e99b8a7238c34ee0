/*
 * Logs at debug level; String.valueOf turns a null message into "null".
 */
package app.tools;

import android.util.Log;

/**
 * 缓存日志。
 */
public class AppLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
