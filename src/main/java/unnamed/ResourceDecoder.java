/*
 * Decoding step that runs after a ModelLoader opens the stream. width and height are the target
 * size, taken from override() or from SizeOption.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes image data into a bitmap no smaller than width by height where the image allows, or
 * null when the data is no image. Called off the main thread.
 */
public interface ResourceDecoder {
    Bitmap decode(InputStream data, int width, int height) throws IOException;
}
