/*
 * Reads the whole stream into a byte array and decodes only its bounds to choose a power-of-two
 * sample size. It then decodes the pixels from the same bytes. FileDescriptorDecoder reuses copy
 * and sampleSize.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes a stream, read whole into memory, down-sampled by the largest power of two that keeps
 * the image at least as large as the requested size.
 */
public class BitmapStreamDecoder implements ResourceDecoder {

    @Override
    public Bitmap decode(InputStream data, int width, int height) throws IOException {
        // The bytes are kept so they can be decoded twice, which a stream cannot be.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        copy(data, bytes);
        byte[] image = bytes.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Returns no bitmap; it only fills outWidth and outHeight.
        BitmapFactory.decodeByteArray(image, 0, image.length, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        // Returns null when the bytes are not an image, and callers must handle that.
        return BitmapFactory.decodeByteArray(image, 0, image.length, options);
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks until the end of the stream; neither stream is closed here.
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * For bounds read into options: 1 for an image up to twice the requested size, then doubling.
     */
    static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sampleSize = 1;
        // Example: 1000x800 asked for at 200x200 doubles to 2 (500x400), then to 4 (250x200), and
        // stops before 8 (125x100), so it decodes at 250x200.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
