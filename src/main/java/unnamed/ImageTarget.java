/*
 * Holds an ImageView and its request builder, both fixed by a package-private constructor, so only
 * this package creates one.
 */
package unnamed;

import android.widget.ImageView;

/**
 * What loadInto gives back: the view and the request it was handed.
 */
public class ImageTarget {
    public final ImageView view;
    public final BaseRequestBuilder request;

    ImageTarget(ImageView view, BaseRequestBuilder request) {
        this.view = view;
        this.request = request;
    }
}
