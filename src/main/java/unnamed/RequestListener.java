/*
 * Callback for one request. The model passed back is the one given to load, so one listener can
 * serve several requests.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Hears, on the main thread, how a request ended: onLoaded with what its view now shows, or
 * onFailed, when the view keeps its placeholder.
 */
public interface RequestListener {
    void onLoaded(Object model, Drawable drawable);

    void onFailed(Object model, Exception e);
}
