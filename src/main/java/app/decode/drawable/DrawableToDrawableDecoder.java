/*
 * Passes an already-decoded drawable through Glide's decoder chain by wrapping it as a
 * non-animated resource.
 */
package app.decode.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public class DrawableToDrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
  @SuppressWarnings("unused")
  public DrawableToDrawableDecoder() { }

  @Override
  public boolean handles(@NonNull Drawable source, @NonNull Options options) {
    return true;
  }

  @Override
  @Nullable
  public Resource<Drawable> decode(
          @NonNull Drawable source, int width, int height, @NonNull Options options) {
    // A null source yields a null resource rather than an exception.
    return NonAnimatedDrawableResource.wrap(source);
  }
}
