/*
 * Checks MainActivity's start-up views, the five drawer rows, and the intents its share and rate
 * actions start. The rate prompt depends on an int stored under "rate" in the "rate1"
 * SharedPreferences, which tests seed before startMain. For share and rate, tests register fake
 * handlers in Robolectric's package manager, so intent resolution decides between the app route
 * and the web route.
 */
package bth.studio.karaoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class MainActivityTest extends AppHarness {

    @Test
    public void startShowsToolbarDrawerAndHomeTab() {
        // A background step that answers at once must still fill the list that Home shows.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Because the executor runs tasks inline, the Home fetch finishes during startMain. The
        // list must still end up filled.
        MainActivity activity = startMain();
        assertNotNull((Toolbar) activity.findViewById(R.id.toolbar));
        ListView drawer = activity.findViewById(R.id.left_drawer);
        assertEquals(5, drawer.getAdapter().getCount());
        assertEquals("Favorites", ((NavItem) drawer.getAdapter().getItem(2)).label);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TabFragment);
        HomeFragment home = (HomeFragment) page(activity, 0);
        // Home's first page here holds 10 songs.
        assertEquals(10, home.videos.size());
        assertEquals("Autumn Rain Karaoke - Lan Huong", home.videos.get(0).getTitle());
    }

    @Test
    public void drawerRowsReplaceTheContentOrStartTheirIntents() {
        MainActivity activity = startMain();
        // Drawer rows 1, 2 and 0 each swap the fragment in content_frame. Returning to row 0 puts
        // the tabs back with page 0 shown.
        clickDrawerRow(activity, 1);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof RecordFragment);
        clickDrawerRow(activity, 2);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FavoriteFragment);
        clickDrawerRow(activity, 0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TabFragment);
        assertTrue(page(activity, 0).getView().isShown());

        // No preferred app: the web share page.
        clickDrawerRow(activity, 3);
        // With no text/plain send handler installed, share falls back to an ACTION_VIEW of the web
        // share page for the app's store listing.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id="
                + activity.getPackageName(), share.getDataString());

        clickDrawerRow(activity, 4);
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareGoesToTheFirstPreferredAppInstalled() {
        MainActivity activity = startMain();
        installSendHandler("com.instagram.android");
        // Both apps are registered, and the one chosen is the second registered. The pick
        // therefore follows the activity's own preference order, not the order of registration.
        installSendHandler("com.twitter.android");
        clickDrawerRow(activity, 3);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.twitter.android", share.getPackage());
    }

    @Test
    public void ratePromptOpensOnTheThirdStartOnly() {
        RuntimeEnvironment.getApplication().getSharedPreferences("rate1", Context.MODE_PRIVATE).edit()
                .putInt("rate", 1).commit();
        // With 1 stored before the start, no prompt is created. The next start shows it. Stored
        // values of 2 and 5, here and below, also show it.
        assertNull(startMain().rateDialog);

        MainActivity third = startMain();
        AlertDialog prompt = third.rateDialog;
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.btnRate).performClick();
        assertFalse(prompt.isShowing());
        assertEquals("market://details?id=" + third.getPackageName(),
                shadowOf(third).getNextStartedActivity().getDataString());

        RuntimeEnvironment.getApplication().getSharedPreferences("rate1", Context.MODE_PRIVATE).edit()
                .putInt("rate", 5).commit();
        MainActivity sixth = startMain();
        prompt = sixth.rateDialog;
        prompt.findViewById(R.id.btnrateCancel).performClick();
        assertFalse(prompt.isShowing());
        // Cancel closes the prompt and starts no activity.
        assertNull(shadowOf(sixth).getNextStartedActivity());
    }

    @Test
    public void rateWithoutAStoreAppOpensTheStorePageOnTheWeb() {
        RuntimeEnvironment.getApplication().getSharedPreferences("rate1", Context.MODE_PRIVATE).edit()
                .putInt("rate", 2).commit();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String page = "https://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName();
        installHandler(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), "com.android.browser");
        MainActivity activity = startMain();
        activity.rateDialog.findViewById(R.id.btnRate).performClick();
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
        // The drawer's rate row takes the same web fallback.
        clickDrawerRow(activity, 4);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private static void installSendHandler(String packageName) {
        installHandler(new Intent(Intent.ACTION_SEND).setType("text/plain"), packageName);
    }

    /**
     * Registers a ResolveInfo for the given package, naming its activity as the package plus
     * ".Share". Only intents matching this one resolve to it.
     */
    private static void installHandler(Intent intent, String packageName) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new android.content.pm.ActivityInfo();
        handler.activityInfo.packageName = packageName;
        handler.activityInfo.name = packageName + ".Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, handler);
    }
}
