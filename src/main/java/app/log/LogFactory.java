/*
 * Factory for the logging pipeline's parts, such as the rotation policy, codecs, handlers,
 * formatter, compressor, uploader, crypto and exporter. Each create method returns a new object on
 * every call. getConverters and createLogEncoder instead defer to the LogPrinter singleton, so
 * their results depend on the backend it chose.
 */
package app.log;

import backup.BackupPolicy;
import backup.SizeRotationCondition;

import app.filter.FileSelector;
import app.filter.NoneFileSelector;
import app.strings.DefaultStringArrayCodec;
import app.strings.StringArrayCodec;
import app.timeformat.FixedTimeFormatter;
import app.timeformat.TimeFormatter;

import com.elvishew.xlog.formatter.message.object.ObjectFormatter;
import com.elvishew.xlog.printer.Printer;

import json.format.JsonPrettyPrinter;
import json.format.JsonPrinter;

import java.util.Map;

import l3.LogDispatcher;
import l3.LogFilter;
import q3.LogCrypto;
import t3.DefaultLogUploader;
import t3.LogUploader;

public class LogFactory {
    public static final String logDir = "log";
    /**
     * 1024 * 1024 = 1,048,576 bytes, the size limit given to SizeRotationCondition in
     * createFileLogger.
     */
    public static final long maxLogFileSize = 1024 * 1024;       //单个日志文件存储的大小

    public static Map<Class<?>, ObjectFormatter<?>> getConverters() {
        // On Android this map holds Bundle and Intent formatters; elsewhere it is empty.
        return LogPrinter.getInstance().getConverters();
    }

    public static BackupPolicy createFileLogger() {
        return new w3.BackupPolicyWrapper(new SizeRotationCondition(maxLogFileSize));
    }

    public static StringArrayCodec createWriter() {
        return new DefaultStringArrayCodec();
    }

    public static FileSelector createCleaner() {
        return new NoneFileSelector();
    }

    public static TimeFormatter createStorage() {
        return new FixedTimeFormatter(logDir);
    }

    public static LogDispatcher createLogDispatcher() {
        // createLogDispatcher and createLogFilter each build a separate DefaultLogHandler, typed
        // by the interface each caller needs.
        return new l3.DefaultLogHandler();
    }

    public static LogFilter createLogFilter() {
        return new l3.DefaultLogHandler();
    }

    public static JsonPrinter createLogFormatter() {
        return new JsonPrettyPrinter();
    }

    /**
     * AndroidPrinter on Android, ConsolePrinter otherwise, following the printer LogPrinter
     * chose once at startup.
     */
    public static Printer createLogEncoder() {
        return LogPrinter.getInstance().createEncoder();
    }

    public static s3.LogCompressor createLogCompressor() {
        return new s3.DefaultLogCompressor();
    }

    public static LogUploader createLogUploader() {
        return new DefaultLogUploader();
    }

    public static LogCrypto createLogCrypto() {
        return new q3.DefaultLogCrypto();
    }

    public static r3.LogExporter createLogExporter() {
        return new r3.DefaultLogExporter();
    }
}
