/*
 * Used by BaseRequestBuilder as a TransitionOption to show an image once it has loaded.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

/**
 * Fades from what the view shows, the placeholder, to the loaded image.
 */
public class CrossFadeFactory implements TransitionOption {
    static final int DURATION = 300;

    @Override
    public void show(ImageView view, Drawable drawable) {
        // When the view has no drawable, the image fades in from transparent.
        Drawable placeholder = view.getDrawable() != null ? view.getDrawable() : new ColorDrawable(Color.TRANSPARENT);
        TransitionDrawable fade = new TransitionDrawable(new Drawable[]{placeholder, drawable});
        // Cross-fading also fades the first layer out, so it does not show through transparent
        // parts of the image.
        fade.setCrossFadeEnabled(true);
        view.setImageDrawable(fade);
        // The duration is in milliseconds.
        fade.startTransition(DURATION);
    }
}
