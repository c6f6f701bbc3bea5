/*
 * Final display step of a load, given the target view and the encoded Drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts a freshly loaded image into its view, such as with an animation.
 */
public interface TransitionOption {
    void show(ImageView view, Drawable drawable);
}
