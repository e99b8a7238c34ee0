/*
 * Base Glide resource for a non-null drawable: get() hands out a fresh drawable from the constant
 * state when one exists, and initialize() prepares the underlying bitmap for drawing.
 */
package app.decode.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.util.Preconditions;

public abstract class DrawableResource<T extends Drawable>
    implements Resource<T>, Initializable {
  public final T drawable;

  /**
   * Constructor for DrawableResource
   *
   * @param drawable Drawable.
   */
  @SuppressWarnings({"WeakerAccess", "unchecked"})
  public DrawableResource(T drawable) {
    this.drawable = (T) Preconditions.checkNotNull(drawable);
  }

  /**
   * Each call builds a new drawable sharing the same constant state, so callers can change bounds
   * or alpha independently; without a constant state, the same instance is returned every time.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final @NonNull T get() {
    Drawable.ConstantState constantState = drawable.getConstantState();
    return constantState == null
        ? drawable
        : (T) constantState.newDrawable();
  }

  /**
   * Only BitmapDrawable and GifDrawable have a bitmap prepared ahead of drawing; other drawable
   * types do nothing.
   */
  @Override
  public void initialize() {
    T toInitialize = drawable;
    if (toInitialize instanceof BitmapDrawable) {
      ((BitmapDrawable) toInitialize).getBitmap().prepareToDraw();
    } else if (toInitialize instanceof GifDrawable) {
      ((GifDrawable) toInitialize).getFirstFrame().prepareToDraw();
    }
  }
}
