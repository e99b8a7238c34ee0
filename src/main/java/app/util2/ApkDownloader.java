/*
 * Downloads one file with the system DownloadManager and watches it through a ContentObserver on
 * the downloads content URI, turning status changes into DownloadListener calls. start() registers
 * the observer, prepares the target, builds and enqueues the request and keeps the returned id.
 * Each change notification queries that id through DownloadQuery for status and progress. A
 * successful or failed download unregisters the observer, which also clears started so start() can
 * run again. Below API 29 the file goes to an explicit path or to the external cache dir under a
 * random name; from API 29 it goes to the public Downloads directory. cancel() stops observing and
 * removes the download unless it finished.
 */
package app.util2;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.UUID;

/**
 * ApkDownloader 类用于下载 APK 文件。
 * <p>
 * 通过 DownloadManager 实现下载，并监控下载状态和进度。
 * 使用方法：创建一个 ApkDownloader 实例。调用 start() 开始下载。调用 cancel() 取消下载。
 * </p>
 */
@Deprecated
@SuppressWarnings("unused")
public class ApkDownloader {

    public static final String MIME_OCTET_STREAM = "application/octet-stream";
    public static final String MIME_APK = "application/vnd.android.package-archive";

    /**
     * 下载状态监听类。
     */
    public interface DownloadListener {
        /**
         * 下载进度变化时调用。
         *
         * @param cur 当前已收到的字节
         * @param total 总字节
         */
        void onProgress(int cur, int total);

        /**
         * 下载状态改变时调用。
         *
         * @param status 数据状态。有以下值：
         *               DownloadManager.STATUS_PENDING: 1
         *               DownloadManager.STATUS_RUNNING: 2
         *               DownloadManager.STATUS_PAUSED: 4
         *               DownloadManager.STATUS_SUCCESSFUL: 8
         *               DownloadManager.STATUS_FAILED: 16
         */
        void onStatusChanged(int status);

        /**
         * 下载完成后调用。
         *
         * @param file 下载的文件
         */
        void onComplete(@NonNull File file);
    }

    /**
     * The Handler on the main looper makes onChange, and so every listener call, run on the main
     * thread.
     */
    public class ProgressObserver extends ContentObserver {

        public ProgressObserver() {
            super(new Handler(Looper.getMainLooper()));
        }

        @Override
        public void onChange(boolean selfChange) {
            // The observer is registered for the whole URI tree and also fires for other
            // downloads. Until enqueue returns an id, notifications are ignored; after that, only
            // this id is queried.
            if (downloadId == -1L) {
                return;
            }
            int status = query.queryStatus(downloadId);
            // 状态为 -1 时按下载失败处理
            if (status == -1) {
                status = DownloadManager.STATUS_FAILED;
            }
            switch (status) {
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    if (listener != null) {
                        // Index 0 is the current byte count and index 1 the total, matching the
                        // listener's parameters.
                        int[] progress = query.queryProgress(downloadId);
                        listener.onProgress(progress[0], progress[1]);
                    }
                    break;
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // Unregistering first keeps later notifications for this id from running this
                    // branch again.
                    unregisterObserver();
                    if (listener != null) {
                        int[] progress = query.queryProgress(downloadId);
                        listener.onProgress(progress[0], progress[1]);
                    }
                    // Once set, cancel() skips DownloadManager.remove, which would otherwise
                    // delete the completed file.
                    finished = true;
                    break;
                case DownloadManager.STATUS_FAILED:
                    unregisterObserver();
                    break;
            }
            // 如果状态发生改变
            if (ApkDownloader.this.status != status) {
                ApkDownloader.this.status = status; // 更新状态
                if (listener != null) {
                    listener.onStatusChanged(status);
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        // On API 29 and above the reported file is in the public Downloads dir with
                        // the same last path segment used in start(). With no destination below API
                        // 29, it is the external cache dir plus the fileName chosen in start().
                        if (Build.VERSION.SDK_INT >= 29) {
                            String name = destinationFile != null ? destinationFile.getName() : fileName;
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
                            listener.onComplete(file);
                        } else if (destinationFile == null) {
                            File file = new File(context.getExternalCacheDir(), fileName);
                            listener.onComplete(file);
                        } else {
                            listener.onComplete(destinationFile);
                        }
                    }
                }
            }
        }
    }

public ContentObserver progressObserver;
/**
 * Guards start() against a second enqueue. unregisterObserver() clears it.
 */
public boolean started;
public boolean finished;
/**
 * -1 means no id yet. The observer checks for it and start() resets it.
 */
public long downloadId = -1L;
public int status;
public final Context context;
public final String url;
public final String mimeType;
public final String title;
public final String description;
/**
 * Stays null when the Builder path is unset or the device runs API 29 or later.
 */
public File destinationFile;
public DownloadManager downloadManager;
public DownloadQuery query;
public DownloadListener listener;
/**
 * Random per start() call. It names the cache file and, without a destination file, the Downloads
 * entry on API 29 and later. cancel() sets it to null.
 */
public String fileName;

    @Deprecated
    public ApkDownloader(@NonNull Context context, String mimeType, @NonNull String url, String title, @NonNull String destinationPath) {
        // The empty description is later skipped by the TextUtils.isEmpty check in start().
        this(context, mimeType, url, title, "", destinationPath);
        initManagers();
    }

    @Deprecated
    public ApkDownloader(@NonNull Context context, String mimeType, @NonNull String url, String title, String description, @NonNull String destinationPath) {
        // Keeping the application context means the downloader does not hold on to a short-lived
        // Activity.
        this.context = context.getApplicationContext();
        this.mimeType = mimeType;
        this.url = url;
        this.title = title;
        this.description = description;
        // Set at every API level here. From API 29 only its last path segment is used.
        this.destinationFile = new File(destinationPath);
        initManagers();
    }

    public ApkDownloader(Builder builder) {
        this.context = builder.context.getApplicationContext();
        this.title = builder.title;
        this.description = builder.description;
        this.url = builder.url;
        this.mimeType = builder.mimeType;
        // From API 29 the Builder path is dropped, so downloads go to Downloads under the random
        // fileName.
        if (builder.destinationPath != null) {
            if (Build.VERSION.SDK_INT < 29) {
                this.destinationFile = new File(builder.destinationPath);
            }
        }
        initManagers();
    }

    /**
     * 设置监听类
     *
     * @param listener DownloadListener
     */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public static class Builder {

        public String title;
        public Context context;
        public String description;
        public String url;
        public String destinationPath;
        public String mimeType;

        /**
         * 创建下载对象
         *
         * @param context Context
         * @param url 下载的 URL
         */
        public Builder(@NonNull Context context, @NonNull String url) {
            this.context = context;
            this.url = url;
        }

        public ApkDownloader build() {
            return new ApkDownloader(this);
        }

        /**
         * 设置储存路径。仅在 Android Q 以前生效。
         *
         * @param destinationPath 储存路径
         */
        public Builder setDestinationPath(String destinationPath) {
            this.destinationPath = destinationPath;
            return this;
        }

        /**
         * 设置描述
         * @param description 描述
         */
        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * 设置 MIME 类型
         * @param mimeType MIME 类型
         */
        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /**
         * 设置标题
         * @param title 标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Must run before start() or cancel(), since both use the observer and the manager created
     * here.
     */
    public final void initManagers() {
        this.progressObserver = new ProgressObserver();
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.query = new DownloadQuery(this.downloadManager);
    }

    /**
     * 开始下载
     */
    public synchronized void start() {
        // 下载已经开始，直接返回
        if (started) return;
        // Set inside the synchronized method, so two concurrent calls enqueue only one download.
        started = true;
        // Clearing the old id makes the observer ignore notifications until enqueue returns the
        // new one.
        downloadId = -1L;
        finished = false;
        // 启动对下载状态的监控
        context.getContentResolver().registerContentObserver(DownloadQuery.CONTENT_URI, true, progressObserver);

        // 如果文件已经存在，则删除文件
        if (Build.VERSION.SDK_INT < 29 && destinationFile != null) {
            // Removes an old copy so the file later passed to onComplete is not a leftover from an
            // earlier run.
            if (destinationFile.exists()) {
                destinationFile.delete();
            } else {
                // 如果文件不存在，则创建文件所在的路径
                destinationFile.getParentFile().mkdirs();
            }
        }

        // 创建 Request 对象
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 下载不要求设备空闲或充电
        request.setRequiresDeviceIdle(false);
        request.setRequiresCharging(false);
        if (!TextUtils.isEmpty(title)) request.setTitle(title);
        if (!TextUtils.isEmpty(description)) request.setDescription(description);

        // 创建新的文件名称
        fileName = UUID.randomUUID().toString().replaceAll("-", "");
        // The name is the 32 hex digits of a random UUID with the dashes removed.
        Uri destinationUri = null;

        // 设置下载目标位置
        if (destinationFile != null) {
            destinationUri = Uri.fromFile(destinationFile);
        } else {
            destinationUri = Uri.fromFile(new File(context.getExternalCacheDir(), fileName));
        }
        request.setDestinationUri(destinationUri);
        if (Build.VERSION.SDK_INT < 29) {
            // 在系统下载界面中显示
            request.setVisibleInDownloadsUi(true);
            // 设置允许被媒体扫描器扫描到
            request.allowScanningByMediaScanner();
        } else {
            // Overrides the earlier setDestinationUri and keeps only the last segment. For
            // example, a destination path of /sdcard/x/app.apk is saved as Downloads/app.apk, and
            // ProgressObserver rebuilds that same path.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, destinationUri.getLastPathSegment());
        }
        if (!TextUtils.isEmpty(mimeType)) {
            request.setMimeType(mimeType);
        }
        // 下载中及下载完成时通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 开始下载
        this.downloadId = downloadManager.enqueue(request);
    }

    /**
     * 结束下载
     */
    public void cancel() {
        // Unregistering first keeps the listener from receiving status changes caused by the
        // removal.
        unregisterObserver();
        if (!finished) {
            downloadManager.remove(downloadId);
        }
        fileName = null;
    }

    /**
     * Shares the instance lock with start(), because this runs from the main-thread observer as
     * well as from cancel().
     */
    public final synchronized void unregisterObserver() {
        context.getContentResolver().unregisterContentObserver(progressObserver);
        started = false;
    }

}
