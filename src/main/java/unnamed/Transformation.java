/*
 * Bitmap-to-bitmap step that runs between decoding and encoding.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Changes a decoded image for the requested size, such as a crop. Called off the main thread for
 * a fresh load.
 */
public interface Transformation {
    Bitmap transform(Bitmap source, int width, int height);
}
