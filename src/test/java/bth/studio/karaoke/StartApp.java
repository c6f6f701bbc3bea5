/*
 * Draws MainActivity's whole window into PNG files under "target" and prints the texts visible in
 * it. It does this once with the Home tab loaded and again with the drawer open, giving a view of
 * the app without a device.
 */
package bth.studio.karaoke;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start here (see README): MainActivity under Robolectric against the YouTube Data API
 * stand-in; once the Home tab has loaded, it saves a screenshot and prints its path and the texts
 * on screen, then the same with the drawer open. Its name keeps it out of the test run.
 */
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        MainActivity activity = startMain();
        View screen = activity.getWindow().getDecorView();
        save(screen, "screenshot.png");
        printTexts(screen);
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        save(screen, "drawer.png");
        // With the drawer open, only texts under the drawer's view are printed.
        printTexts(activity.findViewById(R.id.left));
    }

    private static void save(View screen, String name) throws Exception {
        // The bitmap matches the laid-out window. A zero width or height would make createBitmap
        // throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The first frame starts the cross-fades and the drawer's slide; the second shows them done.
        screen.draw(new Canvas(shot));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.draw(new Canvas(shot));
        // The relative "target" folder resolves against the working directory and must already
        // exist.
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static void printTexts(View view) {
        // Walks the tree depth-first. It prints only TextViews that have text and some visible
        // area on screen, so hidden or empty views are skipped.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
