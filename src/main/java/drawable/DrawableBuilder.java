package drawable;

import android.graphics.drawable.Drawable;

/**
 * Builds a Drawable from the settings made on the builder.
 */
public interface DrawableBuilder {
    Drawable build();
}
