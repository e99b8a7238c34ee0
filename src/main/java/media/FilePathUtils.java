/*
 * Resolves an Android Uri to a filesystem path string and returns null whenever no path can be
 * derived. getFilePath branches on the document provider's authority (external storage, downloads
 * or media) or on the plain content or file scheme. Every content case funnels into getDataColumn,
 * which reads the _data column of the first matching row.
 */
package media;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FilePathUtils {
    @SuppressLint("NewApi")
    public static String getFilePath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // Document ids have the form volume:relative path; for example,
                // "primary:DCIM/a.jpg" becomes the external storage root plus "/DCIM/a.jpg".
                // Non-primary volumes fall through to null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else {
                if (isDownloadsDocument(uri)) {
                    // A "raw:" downloads document ID carries the file path itself; other IDs that
                    // do not parse as a long give null.
                    String documentId = DocumentsContract.getDocumentId(uri);
                    if (documentId.startsWith("raw:")) {
                        return documentId.substring(4);
                    }
                    try {
                        // A numeric id such as "42" is appended to the public downloads content
                        // Uri and looked up there.
                        return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId)), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
                if (isMediaDocument(uri)) {
                    // Ids look like "image:42": the prefix picks the MediaStore table, and the
                    // part after the colon is bound to the _id selection. Any other prefix leaves
                    // the Uri null.
                    String[] mediaParts = DocumentsContract.getDocumentId(uri).split(":");
                    String mediaType = mediaParts[0];
                    Uri externalContentUri = "image".equals(mediaType) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : "video".equals(mediaType) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : "audio".equals(mediaType) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;
                    return getDataColumn(context, externalContentUri, "_id=?", new String[]{mediaParts[1]});
                }
            }
        } else {
            // Plain content Uris are queried without a selection, while file Uris already carry
            // the path.
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                return getDataColumn(context, uri, null, null);
            }
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Only the first row is used, and an empty or null cursor yields null.
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no _data
            // column.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            return null;
        } finally {
            // The finally block closes the cursor on every exit, including the early return from
            // inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

}
