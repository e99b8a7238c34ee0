/*
 * Image loading contract for plain, sized, thumbnail and GIF loads into an ImageView, plus
 * initLoader and releaseLoader calls that take a Context.
 */
package app.picker;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImageWithSize(Context context, ImageView imageView, String url, int width, int height);

    void loadThumbnail(Context context, String url, ImageView imageView);

    void loadGifImage(Context context, String url, ImageView imageView);

    void initLoader(Context context);

    void releaseLoader(Context context);
}
