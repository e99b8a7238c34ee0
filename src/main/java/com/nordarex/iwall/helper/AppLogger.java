/*
 * Writes log messages to Logcat and appends them to size-rotated text files in the app's external
 * files directory, falling back to internal storage, then zips and uploads those files. The static
 * appContext is shared by every method; init must run first or file writes, uploads and the
 * preference counters do nothing. writeLog appends to the most recently modified Log_*.txt, starts
 * a new file once that one reaches 1 MiB, and then prunes the oldest files. uploadLogs counts its
 * calls in SharedPreferences and only from the third call on zips all log files and hands them to
 * LogUploadHelper; a success deletes the zip and resets the count.
 */
package com.nordarex.iwall.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.nordarex.iwall.api.RemoteVehicleControlRepository;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.Unit;

public class AppLogger {

    public static final String TAG = "LogC";


    /**
     * This preferences file holds the last upload time and the trigger_count that gates
     * uploadLogs.
     */
    public static final String UPLOAD_PREFS_NAME = "log_upload_prefs";
    public static final String KEY_LAST_UPLOAD_TIME = "last_upload_time";
    public static final long UPLOAD_INTERVAL_MS = 24L * 60 * 60 * 1000;


    public static final boolean FILE_LOGGING_ENABLED = true; // 开启文件日志记录
    public static final boolean CONSOLE_LOGGING_ENABLED = true; // 开启控制台日志
    public static final String LOG_DIR_NAME = "logs";
    public static final String LOG_FILE_PREFIX = "Log_";
    public static final String LOG_FILE_SUFFIX = ".txt";
    /**
     * 1 * 1024 * 1024 = 1,048,576 bytes; once the newest file reaches this size the next entry
     * goes to a fresh file.
     */
    public static final long MAX_LOG_FILE_BYTES = 1 * 1024 * 1024;
    /**
     * Pruning runs before the new file is written, so with three full files none are deleted and
     * four can exist until the next rotation.
     */
    public static final int MAX_LOG_FILES = 3;
    /**
     * The same pattern names the files and stamps entries, to the second; SimpleDateFormat is not
     * thread-safe, hence the lock in formatTimestamp.
     */
    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());

    private static String formatTimestamp(long time) {
        synchronized (TIMESTAMP_FORMAT) {
            return TIMESTAMP_FORMAT.format(time);
        }
    }

    /**
     * Null until init runs.
     */
    public static Context appContext;

    public static void init(Context context) {
        // Keeps the application context so this long-lived static field does not hold the caller's
        // own context.
        appContext = context.getApplicationContext();
    }


    public static void info(String tag, String message) {
        log(tag, message, 'i');
    }

    public static void warn(String tag, String message) {
        log(tag, message, 'w');
    }

    public static void error(String tag, String message) {
        log(tag, message, 'e');
    }

    public static void debug(String tag, String message) {
        log(tag, message, 'd');
    }

    public static void verbose(String tag, String message) {
        log(tag, message, 'v');
    }

    /**
     * Any level char other than e, w, d or i goes to Logcat as verbose, while the char itself is
     * written unchanged as the level column in the file.
     */
    public static void log(String tag, String message, char level) {
        if (CONSOLE_LOGGING_ENABLED) {
            if ('e' == level) {
                Log.e(tag, message);
            } else if ('w' == level) {
                Log.w(tag, message);
            } else if ('d' == level) {
                Log.d(tag, message);
            } else if ('i' == level) {
                Log.i(tag, message);
            } else {
                Log.v(tag, message);
            }
        }

        if (FILE_LOGGING_ENABLED) {
            writeLog(String.valueOf(level), tag, message);
        }
    }
    /**
     * Failures here are reported only to Logcat and never thrown, so a logging call cannot
     * interrupt the caller through an IOException or SecurityException.
     */
    public static void writeLog(String level, String tag, String message) {
        if (appContext == null) {
            Log.e(TAG, "LogC not initialized. Call LogC.init(context) in your Application class.");
            return;
        }

        try {
            File logDir = new File(appContext.getExternalFilesDir(null), LOG_DIR_NAME);
            if (!logDir.exists()) {
                boolean created = logDir.mkdirs();
                // If the external directory cannot be created, the internal files directory is
                // tried and logging is skipped when that also fails.
                if (!created) {
                    Log.e(TAG, "Failed to create log directory: " + logDir.getAbsolutePath());
                    // 尝试使用内部存储作为备选方案
                    logDir = new File(appContext.getFilesDir(), LOG_DIR_NAME);
                    if (!logDir.exists()) {
                        created = logDir.mkdirs();
                        if (!created) {
                            Log.e(TAG, "Failed to create internal log directory: " + logDir.getAbsolutePath());
                            return;
                        }
                    }
                } else {
                    Log.d(TAG, "Log directory created successfully: " + logDir.getAbsolutePath());
                }
            }

            // Catches a "logs" path that already existed but is a plain file, which the creation
            // branch above never checks.
            if (!logDir.exists() || !logDir.isDirectory()) {
                Log.e(TAG, "Log directory is not valid: " + logDir.getAbsolutePath());
                return;
            }

            // The returned file may not exist on disk yet; the append-mode FileWriter below
            // creates it.
            File logFile = findLatestLogFile(logDir);

            // A freshly named file does not exist, so it never triggers another rotation.
            if (logFile.exists() && logFile.length() >= MAX_LOG_FILE_BYTES) {
                logFile = createLogFile(logDir);
                deleteOldLogFiles(logDir);
            }

            // 获取当前时间戳
            long timestamp = System.currentTimeMillis();
            String formattedTimestamp = formatTimestamp(timestamp);


            // Columns are separated by four spaces, in the order timestamp, level, tag, message.
            String logEntry = formattedTimestamp + "    " + level + "    " + tag + "    " + message;


            // The true flag appends, so earlier entries in the file are kept.
            try (FileWriter fileWriter = new FileWriter(logFile, true);
                 BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {


                bufferedWriter.write(logEntry);
                bufferedWriter.newLine();

                // 关闭流
                bufferedWriter.close();
                fileWriter.close();
            }

        } catch (IOException e) {
            // 写入失败时只打印错误信息
            Log.e(TAG, "Error writing log to file", e);
        } catch (SecurityException e) {
            // 权限问题
            Log.e(TAG, "Permission denied when accessing storage", e);
        }
    }


    /**
     * Returns the match with the greatest lastModified, keeping the earlier array entry on ties;
     * when listFiles returns null or nothing matches, it returns a new, not yet created file name
     * instead.
     */
    public static File findLatestLogFile(File logDir) {

        File[] files = logDir.listFiles((dir, name) ->
                name.startsWith(LOG_FILE_PREFIX) && name.endsWith(LOG_FILE_SUFFIX));

        if (files == null || files.length == 0) {
            return createLogFile(logDir);
        }


        File latestFile = files[0];
        for (File file : files) {
            if (file.lastModified() > latestFile.lastModified()) {
                latestFile = file;
            }
        }

        return latestFile;
    }

    /**
     * Only builds the path; nothing is created on disk here.
     */
    public static File createLogFile(File logDir) {
        String timestamp = formatTimestamp(System.currentTimeMillis());
        String fileName = LOG_FILE_PREFIX + timestamp + LOG_FILE_SUFFIX;
        return new File(logDir, fileName);
    }

    public static void deleteOldLogFiles(File logDir) {

        File[] files = logDir.listFiles((dir, name) ->
                name.startsWith(LOG_FILE_PREFIX) && name.endsWith(LOG_FILE_SUFFIX));


        if (files == null || files.length <= MAX_LOG_FILES) {
            return;
        }


        List<File> fileList = new ArrayList<>();
        Collections.addAll(fileList, files);


        // Sorting oldest first puts the files to delete at the front of the list.
        Collections.sort(fileList, (f1, f2) ->
                Long.compare(f1.lastModified(), f2.lastModified()));


        // Example: with five files, 5 - 3 = 2, so the two oldest are deleted.
        int filesToDelete = fileList.size() - MAX_LOG_FILES;


        for (int i = 0; i < filesToDelete; i++) {
            File fileToDelete = fileList.get(i);
            boolean deleted = fileToDelete.delete();
            if (deleted) {
                Log.d(TAG, "Deleted old log file: " + fileToDelete.getName());
            } else {
                Log.w(TAG, "Failed to delete old log file: " + fileToDelete.getName());
            }
        }
    }

    /**
     * Always reports the external path, even when writeLog has fallen back to internal storage.
     */
    public static String getLogDirectoryPath() {
        if (appContext == null) {
            return null;
        }
        File logDir = new File(appContext.getExternalFilesDir(null), LOG_DIR_NAME);
        return logDir.getAbsolutePath();
    }


    public static void recordUploadTime() {
        if (appContext == null) {
            return;
        }

        SharedPreferences prefs = appContext.getSharedPreferences(UPLOAD_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(KEY_LAST_UPLOAD_TIME, System.currentTimeMillis());
        // Resetting the count to zero means uploadLogs needs three more calls before it uploads
        // again.
        editor.putInt("trigger_count", 0); // 重置触发计数器
        editor.apply();
    }

    public static void incrementTriggerCount() {
        if (appContext == null) {
            return;
        }

        SharedPreferences prefs = appContext.getSharedPreferences(UPLOAD_PREFS_NAME, Context.MODE_PRIVATE);
        int count = prefs.getInt("trigger_count", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("trigger_count", count + 1);
        // apply writes asynchronously, but later reads through the same SharedPreferences object
        // see the new value immediately.
        editor.apply();
    }

    public static boolean hasReachedTriggerThreshold() {
        if (appContext == null) {
            return false;
        }

        SharedPreferences prefs = appContext.getSharedPreferences(UPLOAD_PREFS_NAME, Context.MODE_PRIVATE);
        int count = prefs.getInt("trigger_count", 0);
        // A count of three or more opens the upload gate in uploadLogs.
        return count >= 3;
    }

    /**
     * Every call first bumps the counter; from zero, the first two calls return false and the
     * third proceeds. The count stays at three or more until a successful upload resets it, so
     * each later call tries again. The skip depends on the count alone, not on elapsed time.
     */
    public static boolean uploadLogs() {
        // 增加触发计数器
        incrementTriggerCount();
        
        // 检查是否达到触发阈值
        if (!hasReachedTriggerThreshold()) {
            Log.d(TAG, "Upload skipped: executed within last 24 hours");
            return false;
        }
        

        File logDir = null;
        try {
            logDir = new File(appContext.getExternalFilesDir(null), LOG_DIR_NAME);
            if (!logDir.exists()) {
                boolean created = logDir.mkdirs();
                if (!created) {
                    Log.e(TAG, "Failed to create log directory: " + logDir.getAbsolutePath());
                    logDir = new File(appContext.getFilesDir(), LOG_DIR_NAME);
                    if (!logDir.exists()) {
                        created = logDir.mkdirs();
                        if (!created) {
                            Log.e(TAG, "Failed to create internal log directory: " + logDir.getAbsolutePath());
                            return false;
                        }
                    }
                } else {
                    Log.d(TAG, "Log directory created successfully: " + logDir.getAbsolutePath());
                }
            }

            if (!logDir.exists() || !logDir.isDirectory()) {
                Log.e(TAG, "Log directory is not valid: " + logDir.getAbsolutePath());
                return false;
            }
        } catch (SecurityException e) {
            Log.e(TAG, "Permission denied when accessing storage", e);
        }

        if (logDir == null) {
            return false;
        }


        // An empty match list still proceeds and yields a zip with no entries.
        File[] files = logDir.listFiles((dir, name) ->
                name.startsWith(LOG_FILE_PREFIX) && name.endsWith(LOG_FILE_SUFFIX));

        if (files == null) {
            return false;
        } else {

            List<File> fileList = new ArrayList<>();
            Collections.addAll(fileList, files);
            // Oldest first, so entries appear in the zip in chronological order.
            Collections.sort(fileList, (f1, f2) ->
                    Long.compare(f1.lastModified(), f2.lastModified()));


            if (appContext == null) {
                Log.e(TAG, "LogC not initialized.");
                return false;
            }


            // The zip is named "logs_…zip", which the Log_ prefix filter does not match, so it is
            // never picked up as a log file or pruned.
            File zipFile = compressLogs(fileList);
            if (zipFile == null) {
                Log.e(TAG, "Failed to compress log files");
                return false;
            }


            try {
                // A true result only means the hand-off did not throw; success or failure is known
                // only through the callback.
                LogUploadHelper.uploadLogs("DWAppService", zipFile, new LogUploadHelper.UploadCallback() {
                    @Override
                    public void onSuccess(String testString) {
                        Log.d(TAG, "Upload successful: " + zipFile.getName());
                        boolean deleted = zipFile.delete();
                        if (deleted) {
                            Log.d(TAG, "Compressed log file deleted successfully");
                        } else {
                            Log.w(TAG, "Failed to delete compressed log file");
                        }
                        markUploaded();
                        new RemoteVehicleControlRepository().saveAppFileLogAsync(testString, (success, error) -> null);
                    }

                    @Override
                    public void onError(String error) {
                        Log.e(TAG, "Upload failed: " + error);
                    }
                });
                return true;
            } catch (Exception e) {
                Log.e(TAG, "Upload failed", e);
            }
        }
        return false;
    }

    public static void markUploaded() {
        recordUploadTime();
    }

    /**
     * Writes the zip into the log directory, internal when the external one is missing, and
     * returns null on any I/O error.
     */
    public static File compressLogs(List<File> logFiles) {
        if (appContext == null) {
            Log.e(TAG, "LogC not initialized.");
            return null;
        }

        File zipFile = null;
        try {

            File logDir = new File(appContext.getExternalFilesDir(null), LOG_DIR_NAME);
            // Unlike writeLog, this does not create the directory; it only falls back when the
            // external one is not a directory.
            if (!logDir.isDirectory()) {
                logDir = new File(appContext.getFilesDir(), LOG_DIR_NAME);
            }
            String timestamp = formatTimestamp(System.currentTimeMillis());
            String fileName = "logs_" + timestamp + ".zip";
            zipFile = new File(logDir, fileName);


            try (FileOutputStream fos = new FileOutputStream(zipFile);
                 ZipOutputStream zipOut = new ZipOutputStream(fos)) {


                // Each file is copied in 1 KiB chunks; the zip entry name is just the file name,
                // without its directory.
                byte[] buffer = new byte[1024];


                for (File logFile : logFiles) {
                    // Skips files deleted after they were listed, for example by pruning in
                    // writeLog.
                    if (!logFile.exists()) {
                        continue;
                    }


                    try (FileInputStream fis = new FileInputStream(logFile)) {


                        ZipEntry zipEntry = new ZipEntry(logFile.getName());
                        zipOut.putNextEntry(zipEntry);


                        int length;
                        while ((length = fis.read(buffer)) > 0) {
                            zipOut.write(buffer, 0, length);
                        }


                        zipOut.closeEntry();
                        fis.close();
                    }
                }


                zipOut.close();
                fos.close();
            }

            Log.d(TAG, "Log files compressed successfully to: " + zipFile.getAbsolutePath());
            return zipFile;

        } catch (IOException e) {
            Log.e(TAG, "Error compressing log files", e);
            // Removes a partly written zip so a broken archive is not left behind.
            if (zipFile != null) {
                zipFile.delete();
            }
            return null;
        }
    }
}
