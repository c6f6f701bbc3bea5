/*
 * Turns a decoded bitmap into the Drawable that BaseRequestBuilder shows, through the encoder a
 * LoadProvider returns.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Shows a bitmap as a BitmapDrawable.
 */
public class DrawableTranscoder implements ResourceEncoder {
    @Override
    public Drawable encode(Resources resources, Bitmap bitmap) {
        // Passing the resources lets the drawable size itself for the display's density.
        return new BitmapDrawable(resources, bitmap);
    }
}
