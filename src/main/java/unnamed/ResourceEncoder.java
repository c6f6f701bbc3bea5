/*
 * Last step of a load. Resources lets the Drawable take the display's density.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Turns a decoded, transformed bitmap into the Drawable that a view shows.
 */
public interface ResourceEncoder {
    Drawable encode(Resources resources, Bitmap bitmap);
}
