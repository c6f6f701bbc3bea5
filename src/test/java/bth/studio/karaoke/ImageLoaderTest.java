/*
 * Checks ImageLoader end to end against thumbnails served by YoutubeApiServer and the app's own
 * resources: sizing and cropping, failures, the memory cache, requests that overtake each other on
 * one view, and loading from a file path. Tests that build their own ImageView pass override(64,
 * 36), because such a view is never laid out and SizeOption would fall back to the screen size.
 * Background work stays queued until drain(), so a test can check the view before and after a
 * load.
 */
package bth.studio.karaoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ArtistData;
import unnamed.ImageLoader;
import unnamed.RequestListener;

public class ImageLoaderTest extends AppHarness {
    /**
     * The colour the tests expect at sampled pixels of a served thumbnail, corners and centre
     * alike.
     */
    private static final int THUMBNAIL_COLOUR = 0xFF00695C;

    @Test
    public void homeThumbnailArrivesCenterCroppedToFillItsView() {
        MainActivity main = startMain();
        ImageView thumbnail = ((HomeFragment) page(main, 0)).videoList.getChildAt(0).findViewById(R.id.thumbnail);
        Drawable shown = thumbnail.getDrawable();
        // A fresh load arrives as a cross-fade, and layer 1 holds the loaded image.
        assertTrue(shown instanceof TransitionDrawable);
        Bitmap image = ((BitmapDrawable) ((TransitionDrawable) shown).getDrawable(1)).getBitmap();
        // The bitmap matches the laid-out view exactly, so the view's own size drove the decode
        // and the crop.
        assertEquals(thumbnail.getWidth(), image.getWidth());
        assertEquals(thumbnail.getHeight(), image.getHeight());
        // Both corners carry the thumbnail colour, so the image fills the view with no empty bars.
        assertEquals(THUMBNAIL_COLOUR, image.getPixel(0, 0));
        assertEquals(THUMBNAIL_COLOUR, image.getPixel(image.getWidth() - 1, image.getHeight() - 1));
    }

    @Test
    public void singerPictureComesOutCircleCropped() {
        SingerFragment singers = (SingerFragment) openTab(startMain(), 3);
        ImageView picture = singers.gridView.getChildAt(1).findViewById(R.id.thumbnail);
        Bitmap image = shown(picture);
        // Corners outside the circle are left fully transparent.
        assertEquals(Color.TRANSPARENT, image.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, image.getPixel(image.getWidth() - 1, image.getHeight() - 1));
        Bitmap original = ((BitmapDrawable) singers.getResources().getDrawable(ArtistData.artistImageIds[1])).getBitmap();
        // The middle stays opaque and keeps the source colour, sampled at the source's corner.
        assertEquals(original.getPixel(0, 0), image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
    }

    @Test
    public void aFailedLoadKeepsThePlaceholderAndTellsTheListener() {
        final List<String> heard = new ArrayList<>();
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // No thumbnail exists for the id unknown, so opening it fails.
        ImageLoader.with(view.getContext()).load(thumbnail("unknown"))
                .setPlaceholder(R.drawable.thumbnail_placeholder).override(64, 36)
                .setRequestListener(new RequestListener() {
                    @Override
                    public void onLoaded(Object model, Drawable drawable) {
                        heard.add("loaded");
                    }

                    @Override
                    public void onFailed(Object model, Exception e) {
                        heard.add("failed " + model);
                    }
                }).loadInto(view);
        // The placeholder is set synchronously by loadInto, before any background work runs.
        Drawable placeholder = view.getDrawable();
        drain();
        // The same instance after the failure, so nothing replaced the placeholder.
        assertSame(placeholder, view.getDrawable());
        // Exactly one callback, onFailed, carrying the model URL passed to load.
        assertEquals(List.of("failed " + thumbnail("unknown")), heard);
    }

    @Test
    public void theSameModelComesFromTheCacheUnlessSkipped() {
        ImageLoader loader = ImageLoader.with(RuntimeEnvironment.getApplication());
        String url = thumbnail("kar00000002");
        ImageView first = new ImageView(RuntimeEnvironment.getApplication());
        loader.load(url).override(64, 36).loadInto(first);
        // With an empty cache, the first load queues background work.
        assertFalse(background.isEmpty());
        drain();

        ImageView second = new ImageView(RuntimeEnvironment.getApplication());
        loader.load(url).override(64, 36).loadInto(second);
        // The same model at the same size is served from memory on the main thread, queueing
        // nothing and showing at once.
        assertTrue(background.isEmpty());
        // Pixel (32, 18) is the centre of the 64 by 36 result.
        assertEquals(THUMBNAIL_COLOUR, shown(second).getPixel(32, 18));

        ImageView third = new ImageView(RuntimeEnvironment.getApplication());
        // setSkipCache bypasses the memory entry and queues a fresh load.
        loader.load(url).override(64, 36).setSkipCache(true).loadInto(third);
        assertFalse(background.isEmpty());
        drain();
        assertEquals(THUMBNAIL_COLOUR, shown(third).getPixel(32, 18));
    }

    @Test
    public void aReusedViewShowsOnlyItsLatestRequest() {
        final List<Object> loaded = new ArrayList<>();
        RequestListener listener = new RequestListener() {
            @Override
            public void onLoaded(Object model, Drawable drawable) {
                loaded.add(model);
            }

            @Override
            public void onFailed(Object model, Exception e) {
            }
        };
        ImageView row = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader loader = ImageLoader.with(row.getContext());
        loader.load(thumbnail("kar00000003")).override(64, 36).setRequestListener(listener).loadInto(row);
        // A second request on the same view while the first is still queued.
        loader.load(thumbnail("kar00000004")).override(64, 36).setRequestListener(listener).loadInto(row);
        // The older request finishes last.
        Collections.reverse(background);
        // Even though it finishes last, the superseded request neither changes the view nor
        // reaches onLoaded.
        drain();
        assertEquals(List.of(thumbnail("kar00000004")), loaded);
    }

    @Test
    public void aLocalFilePathLoadsThroughTheFileLoader() throws Exception {
        File file = File.createTempFile("thumbnail", ".png");
        // Copies the served thumbnail bytes into a temporary file, so the path names real local
        // image data.
        try (InputStream in = getClass().getResourceAsStream("/youtubeapi/thumbnail.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The model is a plain path string, not a URL.
        ImageLoader.with(view.getContext()).load(file.getPath()).override(64, 36).loadInto(view);
        drain();
        assertEquals(THUMBNAIL_COLOUR, shown(view).getPixel(32, 18));
    }

    private String thumbnail(String videoId) {
        // The leading slash replaces any path in server.url() and keeps its scheme, host and port.
        return URI.create(server.url()).resolve("/thumbnails/" + videoId + ".png").toString();
    }

    /**
     * The image a view shows, at the end of its cross-fade if it has one.
     */
    private static Bitmap shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        // A view without a cross-fade holds the BitmapDrawable itself, so both forms are handled.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return ((BitmapDrawable) drawable).getBitmap();
    }
}
