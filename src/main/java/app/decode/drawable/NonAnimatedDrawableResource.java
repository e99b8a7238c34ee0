/*
 * Holds a single drawable as a Glide resource that reports its runtime class, estimates its size
 * from intrinsic dimensions and does nothing when recycled.
 */
package app.decode.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

public final class NonAnimatedDrawableResource extends DrawableResource<Drawable> {

    public NonAnimatedDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @SuppressWarnings("unused")
    @Nullable
    public static Resource<Drawable> wrap(@Nullable Drawable drawable) {
        if (drawable != null) {
            return new NonAnimatedDrawableResource(drawable);
        } else {
            return null;
        }
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    /**
     * Four bytes per pixel, with a floor of 1: a 10 × 10 drawable gives 400, while a drawable with
     * intrinsic size -1 × 20 gives -80 and is reported as 1.
     */
    @Override
    public int getSize() {
        return Math.max(
                1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
        // No-op.
    }
}
