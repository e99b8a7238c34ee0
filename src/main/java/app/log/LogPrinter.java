/*
 * Picks a platform-specific logging backend once per class load and exposes it through
 * getInstance. The base class writes errors and warnings to System.out, offers no object
 * converters and creates a ConsolePrinter. AndroidLogPrinter overrides these to use
 * android.util.Log with tag XLog, Bundle and Intent formatters, and AndroidPrinter. LogFactory and
 * LineSeparator reach the backend only through the singleton.
 */
package app.log;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.elvishew.xlog.formatter.message.object.BundleFormatter;
import com.elvishew.xlog.formatter.message.object.IntentFormatter;
import com.elvishew.xlog.formatter.message.object.ObjectFormatter;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.ConsolePrinter;
import com.elvishew.xlog.printer.Printer;

public class LogPrinter {

    // 有 android.os.Build 时使用 Android 日志, 否则输出到控制台
    public static LogPrinter createInstance() {
        try {
            // Class.forName throws ClassNotFoundException when the class is absent, and that
            // exception is what routes a plain JVM to the console fallback.
            Class.forName("android.os.Build");
            return new AndroidLogPrinter();
        } catch (ClassNotFoundException ignored) {
            return new LogPrinter();
        }
    }

    public static class AndroidLogPrinter extends LogPrinter {

        public static final Map<Class<?>, ObjectFormatter<?>> converters;

        static {
            Map<Class<?>, ObjectFormatter<?>> temp = new HashMap<>();
            temp.put(Bundle.class, new BundleFormatter());
            temp.put(Intent.class, new IntentFormatter());
            // Made unmodifiable, so callers sharing this map cannot change it.
            converters = Collections.unmodifiableMap(temp);
        }

        @Override
        public Map<Class<?>, ObjectFormatter<?>> getConverters() {
            return converters;
        }

        @Override
        public Printer createEncoder() {
            return new AndroidPrinter();
        }

        @Override
        public void printError(String content) {
            Log.e("XLog", content);
        }

        @Override
        public String getLineSeparator() {
            return System.lineSeparator();
        }

        @Override
        public void printWarning(String content) {
            Log.w("XLog", content);
        }
    }

    /**
     * Created during class initialization, so the platform check runs once and every getInstance
     * call returns the same object.
     */
    public static final LogPrinter instance = createInstance();

    public static LogPrinter getInstance() {
        return instance;
    }

    public Map<Class<?>, ObjectFormatter<?>> getConverters() {
        return Collections.emptyMap();
    }

    public Printer createEncoder() {
        return new ConsolePrinter();
    }

    public void printError(String content) {
        System.out.println(content);
    }

    @SuppressLint("NewApi")
    public String getLineSeparator() {
        return System.lineSeparator();
    }

    public void printWarning(String content) {
        System.out.println(content);
    }
}
