package bitmap;

/**
 * Told when a bitmap has been written to its file (media.BitmapUtil).
 */
public interface SaveCallback {
    void onSaved();
}
