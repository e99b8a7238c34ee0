/*
 * Builds Android send intents for text, images, videos and arbitrary files and hands each one to
 * startChooser, which wraps it in a system chooser titled by the caller and launches it from the
 * given context. shareImageFile, shareImages and shareVideoFile first turn a File into a Uri
 * through FileUtils and skip launching when that yields null or, for the multiple-image case, no
 * Uri at all. Every method except shareText asks startChooser to grant read access to the shared
 * Uri.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    /**
     * Plain text travels in EXTRA_TEXT rather than as a stream, so no Uri read permission is
     * requested.
     */
    public static void shareText(@NonNull Context context, @NonNull String title, @NonNull String shareText) {
        Intent txt = new Intent(Intent.ACTION_SEND);
        txt.setType("text/plain");
        txt.putExtra(Intent.EXTRA_TEXT, shareText);
        startChooser(context, txt, title, false);
    }

    public static void shareImage(@NonNull Context context, @NonNull String title, @NonNull Uri uriImage) {
        Intent picture = new Intent(Intent.ACTION_SEND);
        picture.setType("image/*");
        picture.putExtra(Intent.EXTRA_STREAM, uriImage);
        startChooser(context, picture, title, true);
    }

    /**
     * Does nothing at all when FileUtils cannot produce a Uri for the file, so callers get no
     * signal that sharing was skipped.
     */
    @Deprecated
    public static void shareImageFile(@NonNull Context context, @NonNull String title, @NonNull File imageFile) {
        Intent picture = new Intent(Intent.ACTION_SEND);
        picture.setType("image/*");
        Uri uri = FileUtils.getImageUri(context, imageFile);
        if (uri != null) {
            picture.putExtra(Intent.EXTRA_STREAM, uri);
            startChooser(context, picture, title, true);
        }
    }

    @Deprecated
    public static void shareImages(@NonNull Context context, @NonNull String title, @NonNull List<File> imageFiles) {
        Intent pictures = new Intent(Intent.ACTION_SEND_MULTIPLE);
        pictures.setType("image/*");
        ArrayList<Uri> uris = new ArrayList<>();
        // Files whose Uri comes back null are dropped, so three files where one fails are shared
        // as two.
        for (File it : imageFiles) {
            Uri uri = FileUtils.getImageUri(context, it);
            if (uri != null) {
                uris.add(uri);
            }
        }
        // If every file failed, no chooser is shown.
        if (uris.size() > 0) {
            pictures.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            startChooser(context, pictures, title, true);
        }
    }

    public static void shareImageUris(@NonNull Context context, @NonNull String title, @NonNull ArrayList<Uri> list) {
        Intent pictures = new Intent(Intent.ACTION_SEND_MULTIPLE);
        pictures.setType("image/*");
        // An empty list returns without launching anything; otherwise the caller's list is placed
        // in the intent as the stream extra.
        if (list.size() > 0) {
            pictures.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
            startChooser(context, pictures, title, true);
        }
    }

    public static void shareVideo(@NonNull Context context, @NonNull String title, @NonNull Uri uriVideo) {
        Intent video = new Intent(Intent.ACTION_SEND);
        video.setType("video/*");
        video.putExtra(Intent.EXTRA_STREAM, uriVideo);
        startChooser(context, video, title, true);
    }

    @Deprecated
    public static void shareVideoFile(@NonNull Context context, @NonNull String title, @NonNull File videoFile) {
        Intent video = new Intent(Intent.ACTION_SEND);
        video.setType("video/*");
        Uri uri = FileUtils.getVideoUri(context, videoFile);
        if (uri != null) {
            video.putExtra(Intent.EXTRA_STREAM, uri);
            startChooser(context, video, title, true);
        }
    }

    /**
     * The MIME type is looked up from the absolute path, so which receiving apps the chooser
     * offers depends on what FileUtils reports for that path.
     */
    public static void shareFile(@NonNull Context context, @NonNull String title, @NonNull File targetFile) {
        Intent file = new Intent(Intent.ACTION_SEND);
        file.setType(FileUtils.getMimeType(context, targetFile.getAbsolutePath()));
        file.putExtra(Intent.EXTRA_STREAM, FileUtils.getFileUri(targetFile, context));
        startChooser(context, file, title, true);
    }

    /**
     * Same as shareFile except that the caller supplies the MIME type instead of the lookup.
     */
    public static void shareFileWithType(@NonNull Context context, @NonNull String title, @NonNull File targetFileWithType, @NonNull String targetFileType) {
        Intent file = new Intent(Intent.ACTION_SEND);
        file.setType(targetFileType);
        file.putExtra(Intent.EXTRA_STREAM, FileUtils.getFileUri(targetFileWithType, context));
        startChooser(context, file, title, true);
    }

    /**
     * Shared entry point for every share method in this class; they pass true for grantReadUri
     * exactly when the intent carries EXTRA_STREAM.
     */
    public static void startChooser(Context context, Intent shareIntent, String title, boolean grantReadUri) {
        if (grantReadUri) {
            // The flag goes on the inner intent so that the chosen target app receives temporary
            // read access to the Uri it is handed.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Intent chooser = Intent.createChooser(shareIntent, title);
        // Starting an activity from a non-Activity context such as an Application or Service
        // requires FLAG_ACTIVITY_NEW_TASK; Android throws otherwise.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
