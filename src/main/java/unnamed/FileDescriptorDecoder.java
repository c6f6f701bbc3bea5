/*
 * Implements ResourceDecoder like BitmapStreamDecoder and uses its copy and sampleSize, but holds
 * the data in a file instead of memory; ImageLoader builds it with the app's cache folder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes through a file descriptor: the stream, which can be read only once, is written to a
 * file in the cache folder, whose descriptor is read twice, for the bounds and then for the
 * down-sampled pixels. The file is deleted after.
 */
public class FileDescriptorDecoder implements ResourceDecoder {
    private final File folder;

    public FileDescriptorDecoder(File folder) {
        this.folder = folder;
    }

    @Override
    public Bitmap decode(InputStream data, int width, int height) throws IOException {
        // The name starts with "image" and ends with the default ".tmp" suffix. An IOException
        // here, such as from a missing folder, fails the request before anything is written.
        File file = File.createTempFile("image", null, folder);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                BitmapStreamDecoder.copy(data, out);
            } finally {
                // Closed before decoding, so all the bytes are on disk when the file is read.
                out.close();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decodeFile(file, options);
            options.inSampleSize = BitmapStreamDecoder.sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            return decodeFile(file, options);
        } finally {
            // Runs whether decoding succeeds, returns null or throws, so the file is removed in
            // every case.
            file.delete();
        }
    }

    /**
     * Opens a new stream on each call, so each of the two decodes reads the file from its start.
     */
    private static Bitmap decodeFile(File file, BitmapFactory.Options options) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            return BitmapFactory.decodeFileDescriptor(in.getFD(), null, options);
        } finally {
            in.close();
        }
    }
}
