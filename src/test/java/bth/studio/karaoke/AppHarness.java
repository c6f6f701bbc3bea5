/*
 * Base for Robolectric UI tests. Each test gets a fresh YoutubeApiServer that ApiConfig.baseUrl
 * points at, and every AsyncTask's background work is queued in background instead of running.
 * Helpers drive the UI through taps, searches, scrolls and tab changes, then call drain(), which
 * alternates the queued work with the main looper until both settle. loadNextPage interleaves
 * these steps by hand instead, to check what the UI shows while a result is still pending.
 */
package bth.studio.karaoke;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.VideoAdapter;
import youtubeapi.YoutubeApiServer;

/**
 * Runs the app against the YouTube Data API stand-in, with the AsyncTasks' background work held
 * until drain() runs it, so that each test sees every step in order.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /**
     * Replaced before every test, so no response state carries over between tests.
     */
    YoutubeApiServer server;
    /**
     * Work handed to the AsyncTask executor. It is filled on the main thread and run only by
     * runBackground.
     */
    final List<Runnable> background = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new YoutubeApiServer();
        ApiConfig.baseUrl = server.url();
        // The field is static, so without this reset a token left by an earlier test's rows would
        // make the first scroll ask for a later page.
        VideoAdapter.nextPageToken = "";
        // From here on, every execute only appends to background.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the held background work and the main looper, frames included, until neither has more.
     */
    void drain() {
        do {
            runBackground();
            // Idling 50 ms also runs delayed messages and frame callbacks, which deliver results
            // and may queue more work. The loop ends after a round that queues nothing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } while (!background.isEmpty());
    }

    private void runBackground() {
        // Works on a copy because running a task can queue another one; the new task waits for the
        // next round instead of changing the list mid-loop.
        List<Runnable> now = new ArrayList<>(background);
        background.clear();
        for (Runnable work : now) {
            work.run();
        }
    }

    /**
     * Scrolls to the list's last row twice before any background work runs, as a fling can, so the
     * caller's count shows whether a page came twice. The list shown must change only once the
     * page is back on the main thread.
     */
    void loadNextPage(ListView list, List<?> shown) {
        int before = shown.size();
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The second scroll comes after the first was handled but before its fetch ran, so a
        // duplicate-load guard must already see a page in flight.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Runs only the fetch, not the main looper, so the result is not yet delivered.
        runBackground();
        // The shown list must keep its old size while the result waits on the main thread.
        assertEquals(before, shown.size());
        // Now the result is delivered, and the caller's count shows whether one page or two were
        // added.
        drain();
    }

    MainActivity startMain() {
        // setup() runs create, start and resume; drain then finishes the loads they started.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drain();
        return activity;
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network makes NetworkUtils.isNetworkAvailable return true, and a null
        // active network makes it return false.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    Fragment openTab(FragmentActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position);
        drain();
        return page(activity, position);
    }

    void clickDrawerRow(MainActivity activity, int position) {
        ListView drawer = activity.findViewById(R.id.left_drawer);
        drawer.performItemClick(drawer.getChildAt(position), position, position);
        drain();
    }

    /**
     * Taps a Home row, then an option of the dialog that opens.
     */
    static void pickHomeOption(MainActivity activity, int row, int option) {
        // Page 0 of the pager is Home. No drain follows, so callers can chain several picks before
        // any background work runs.
        HomeFragment home = (HomeFragment) page(activity, 0);
        home.videoList.performItemClick(home.videoList.getChildAt(row), row, row);
        // The option is clicked on home.dialog, the dialog that the row tap just opened.
        home.dialog.findViewById(option).performClick();
    }

    /**
     * Long-presses the list's first row, then taps a button of the prompt that opens.
     */
    void longPressFirstRow(ListView list, int button) {
        // Calls the long-click listener directly for row 0, then presses a button of the newest
        // AlertDialog.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        drain();
    }

    void searchFor(EditText box, String text) {
        box.setText(text);
        // Only the ACTION_DOWN of Enter is sent, so the box's listener must act on key down.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        drain();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The tab page at position, as the pager's adapter tagged it.
     */
    static Fragment page(FragmentActivity activity, int position) {
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The pager's adapter tags each page "android:switcher:<pager id>:<position>" in the child
        // fragment manager of the fragment that fills content_frame.
        return tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }
}
