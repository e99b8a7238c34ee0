package app.util2;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * ApkDownloader 用来查询 DownloadManager 中一个下载的状态和进度。
 */
public class DownloadQuery {

    /**
     * The content URI of this app's downloads; every change of a download is notified on it.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    public final DownloadManager downloadManager;

    public DownloadQuery(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /**
     * The DownloadManager.STATUS_* value of the download, or -1 if it is not found.
     */
    public int queryStatus(long downloadId) {
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor == null || !cursor.moveToFirst()) return -1;
            return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
        }
    }

    /**
     * {bytes received so far, total bytes}; the total is -1 while unknown, both are 0 if the
     * download is not found.
     */
    public int[] queryProgress(long downloadId) {
        int[] progress = new int[2];
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor != null && cursor.moveToFirst()) {
                progress[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                progress[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            }
        }
        return progress;
    }
}
