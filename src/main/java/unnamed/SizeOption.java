/*
 * Computes the decode and transform size for an ImageView and returns it as {width, height}.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Picks the size to decode and transform at when override() gave none: the view's own size once
 * it is laid out, else the size its layout asks for, else the screen's.
 */
public class SizeOption {

    public int[] pick(ImageView view) {
        int width = view.getWidth();
        int height = view.getHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Layout params are used only while the view is unmeasured, and a size is kept only when
        // both of its values are positive.
        if ((width <= 0 || height <= 0) && params != null) {
            width = params.width;
            height = params.height;
        }
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so they fall through to here: an
        // unmeasured view with MATCH_PARENT width gets the full screen width and height.
        if (width <= 0 || height <= 0) {
            DisplayMetrics screen = view.getResources().getDisplayMetrics();
            width = screen.widthPixels;
            height = screen.heightPixels;
        }
        return new int[]{width, height};
    }
}
