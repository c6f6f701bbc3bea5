/*
 * Keeps one loader per application, created by with. It holds the memory cache of decoded bitmaps
 * that every BaseRequestBuilder reads and fills, and tables that map a pair of classes to a
 * decoder or an encoder. load builds a request with the model loaders for a URL, a file path or a
 * resource id, and the request does the work when loadInto is called. getCenterCrop and
 * getCircleCrop return transformations to pass to applyOptions.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.LruCache;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's one image loader. load(url) builds the request for a thumbnail URL or a local file
 * path, load(resourceId) the one for a drawable resource; loadInto on the request shows it.
 * Decoded bitmaps stay in one memory cache.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ImageLoader {
    private static ImageLoader instance;

    final Context context;
    // Bounded at one eighth of the heap limit, counted in bytes. With a 256 MB limit it holds 32
    // MB, about 32 bitmaps of 500x500 at 4 bytes a pixel, and it drops the least recently used
    // entries first.
    final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };
    // Keyed by a list of two classes. Arrays.asList compares by elements, so buildDecoder finds an
    // entry using a fresh list of the same classes.
    private final Map<List<Class>, ResourceDecoder> decoders = new HashMap<>();
    private final TranscoderRegistry transcoders = new TranscoderRegistry();

    private ImageLoader(Context context) {
        this.context = context;
        decoders.put(Arrays.<Class>asList(FileDescriptorDecoder.class, BitmapStreamDecoder.class),
                new FileDescriptorDecoder(context.getCacheDir()));
        decoders.put(Arrays.<Class>asList(BitmapStreamDecoder.class, DrawableTranscoder.class),
                new BitmapStreamDecoder());
        transcoders.register(BitmapStreamDecoder.class, DrawableTranscoder.class, TranscoderRegistry.getDefault());
    }

    /**
     * The loader of the application that context belongs to.
     */
    public static synchronized ImageLoader with(Context context) {
        // The application context is kept rather than the caller's, so the single instance is not
        // tied to any one screen.
        Context application = context.getApplicationContext();
        // A different application context replaces the instance, which then starts with an empty
        // cache.
        if (instance == null || instance.context != application) {
            instance = new ImageLoader(application);
        }
        return instance;
    }

    /**
     * A request for an image at an http(s) URL or else at a local file path.
     */
    public ThumbnailRequestBuilder load(String url) {
        ThumbnailRequestBuilder request = new ThumbnailRequestBuilder(String.class, new HttpLoader(),
                new FileLoader(), context, this, null, null, null);
        // The model set here can still be replaced with loadModel before loadInto is called.
        request.loadModel(url);
        return request;
    }

    /**
     * A request for a drawable resource that is an image file.
     */
    public ModelRequestBuilder load(int resourceId) {
        ModelRequestBuilder request = new ModelRequestBuilder(context, this, Integer.class,
                new ResourceLoader(), BitmapStreamDecoder.class, DrawableTranscoder.class, null, null, null);
        request.loadModel(resourceId);
        return request;
    }

    ResourceDecoder buildDecoder(Class dataClass, Class resourceClass) {
        // Returns null for a pair that was never registered.
        return decoders.get(Arrays.<Class>asList(dataClass, resourceClass));
    }

    ResourceEncoder buildEncoder(Class resourceClass, Class transcodeClass) {
        return transcoders.get(resourceClass, transcodeClass);
    }

    /**
     * Scales the image to cover the requested size and cuts off what stands out on either side.
     */
    public Transformation getCenterCrop() {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source, int width, int height) {
                return centerCrop(source, width, height);
            }
        };
    }

    /**
     * Crops the image to a circle as wide as the smaller side of the requested size; outside the
     * circle it is transparent.
     */
    public Transformation getCircleCrop() {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source, int width, int height) {
                // For example, a 120x80 request gives an 80 px circle, cut from the middle of an
                // 80x80 centre crop.
                int diameter = Math.min(width, height);
                Bitmap circle = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(centerCrop(source, diameter, diameter),
                        Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                // Anti-aliasing smooths the edge; CLAMP matters only outside the shader bitmap,
                // which the circle never reaches.
                new Canvas(circle).drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, paint);
                return circle;
            }
        };
    }

    private static Bitmap centerCrop(Bitmap source, int width, int height) {
        // The larger ratio makes the image cover both sides. For example, 400x200 cropped to
        // 100x100 scales by 0.5 to 200x100.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Centres the scaled image: in that example x moves by (100 - 200) / 2 = -50, which keeps
        // the middle 100 columns.
        matrix.postTranslate((width - source.getWidth() * scale) / 2, (height - source.getHeight() * scale) / 2);
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Filtering smooths the scaled pixels.
        new Canvas(cropped).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return cropped;
    }

    private static class HttpLoader implements ModelLoader {
        @Override
        public InputStream open(Object model) throws IOException {
            URL url = new URL(model.toString());
            // Accepts any protocol starting with "http", so both http and https pass; any other
            // fails the request as an IOException.
            if (!url.getProtocol().startsWith("http")) {
                throw new IOException("Not an http URL: " + model);
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Sends the request and waits for the status; any status but 200 closes the connection
            // and fails the load.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                throw new IOException("HTTP " + status + " for " + model);
            }
            return connection.getInputStream();
        }
    }

    private static class FileLoader implements ModelLoader {
        @Override
        public InputStream open(Object model) throws IOException {
            // The model is used as a path. A missing file throws FileNotFoundException, which is
            // an IOException, so the request fails through the normal path.
            return new FileInputStream(model.toString());
        }
    }

    // Not static, since it needs the loader's context to reach the resources.
    private class ResourceLoader implements ModelLoader {
        @Override
        public InputStream open(Object model) {
            // The model must be an Integer resource id; openRawResource gives the file's bytes to
            // the decoder.
            return context.getResources().openRawResource((Integer) model);
        }
    }
}
