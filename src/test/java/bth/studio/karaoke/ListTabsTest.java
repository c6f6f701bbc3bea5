/*
 * Drives the Home, Karaoke and Normal tabs of MainActivity against the harness's local YouTube API
 * server. It checks that a first fetch fills a list to ApiConfig.maxResults songs, that scrolling
 * to the end appends the next page, and that tapping a row opens a dialog or the player. The
 * failure tests either turn connectivity off before the activity starts or stop the server
 * mid-test. They then restore it before tapping retry, so the reload has something to reach.
 */
package bth.studio.karaoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiConfig;
import unnamed.Song;
import youtubeapi.YoutubeApiServer;

public class ListTabsTest extends AppHarness {

    @Test
    public void homeListsTheFirstPageThenTheNextOnceScrolledToTheEnd() {
        MainActivity activity = startMain();
        HomeFragment home = (HomeFragment) page(activity, 0);
        assertEquals(ApiConfig.maxResults, home.videos.size());
        // The first laid-out row of the list shows the first song. Its duration, view, like and
        // dislike counts come back formatted with units.
        View row = home.videoList.getChildAt(0);
        assertEquals("Autumn Rain Karaoke - Lan Huong", text(row, R.id.title));
        assertEquals("04:13", text(row, R.id.duration));
        assertEquals("152340 views", text(row, R.id.views));
        assertEquals("1200 likes", text(row, R.id.likes));
        assertEquals("31 dislikes", text(row, R.id.dislikes));

        loadNextPage(home.videoList, home.videos);
        // After the next page the list holds 12 songs in all. The last of them, at index 11, is
        // the second page's last title.
        assertEquals(12, home.videos.size());
        assertEquals("Happy Birthday Party Karaoke", home.videos.get(11).getTitle());
        // The adapter reports one row more than the 12 songs, so 13 in all.
        assertEquals(12 + 1, home.videoList.getCount());
    }

    @Test
    public void tappingAHomeRowOpensTheOptionsDialog() {
        MainActivity activity = startMain();
        HomeFragment home = (HomeFragment) page(activity, 0);
        // Position 1 is the second row, not the first. Any row opens the same three-option dialog.
        home.videoList.performItemClick(home.videoList.getChildAt(1), 1, 1);
        assertTrue(home.dialog.isShowing());
        assertNotNull(home.dialog.findViewById(R.id.llRecord));
        assertNotNull(home.dialog.findViewById(R.id.llSing));
        assertNotNull(home.dialog.findViewById(R.id.llLike));
    }

    @Test
    public void karaokeSearchListsTheMatchingKaraokeVideosPageByPage() {
        MainActivity activity = startMain();
        SearchFragment search = (SearchFragment) page(activity, 1);
        // The query contains two spaces. Every title returned for it still matches the regex
        // below, which requires the karaoke suffix and the singer.
        searchFor(search.searchBox, "lan  huong");
        assertEquals(ApiConfig.maxResults, search.items.size());
        for (Object song : search.items) {
            assertTrue(((Song) song).getTitle().matches(".*Karaoke - Lan Huong"));
        }
        loadNextPage(search.resultList, search.items);
        // The Karaoke query's second page brings the total to 11, not the 12 that Home and Normal
        // reach.
        assertEquals(11, search.items.size());

        search.resultList.performItemClick(search.resultList.getChildAt(0), 0, 0);
        assertTrue(search.choiceDialog.isShowing());
    }

    @Test
    public void anEmptyBoxClearsTheListAndSendsNothing() {
        MainActivity activity = startMain();
        SearchFragment search = (SearchFragment) page(activity, 1);
        searchFor(search.searchBox, "silver moon");
        assertEquals(1, search.items.size());

        // Clearing the box empties the songs. One adapter row is left, and the harness's
        // background list stays empty, so no fetch starts for an empty query.
        searchFor(search.searchBox, "");
        assertTrue(search.items.isEmpty());
        assertEquals(1, search.resultList.getCount());
        assertTrue(background.isEmpty());
    }

    @Test
    public void normalSearchTakesTheTextAsTypedFromTheIcon() {
        MainActivity activity = startMain();
        NormalSearchFragment search = (NormalSearchFragment) openTab(activity, 2);
        search.searchBox.setText("silver moon");
        // Unlike searchFor, this sets the text directly and submits it through a touch on the
        // box's icon.
        tapSearchIcon(search.searchBox);
        drain();
        assertEquals(2, search.items.size());
        assertEquals("Silver Moon Love Karaoke - Thu Ha", ((Song) search.items.get(0)).getTitle());
        assertEquals("Silver Moon Love - Thu Ha (Lyrics)", ((Song) search.items.get(1)).getTitle());

        // A tap asks for the microphone and storage first, then opens the player.
        search.resultList.performItemClick(search.resultList.getChildAt(1), 1, 1);
        // Without the microphone and storage grants, the tap only starts the system permission
        // request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        PlayerTest.grantRecording();
        // The same row tapped again after the grant now starts PlayerActivity. That activity
        // receives the second result's video id under the "videoId" extra.
        search.resultList.performItemClick(search.resultList.getChildAt(1), 1, 1);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("mus00000007", player.getStringExtra("videoId"));
    }

    @Test
    public void normalSearchListsTheNextPageOnceScrolledToTheEnd() {
        NormalSearchFragment search = (NormalSearchFragment) openTab(startMain(), 2);
        searchFor(search.searchBox, "lan huong");
        assertEquals(ApiConfig.maxResults, search.items.size());
        loadNextPage(search.resultList, search.items);
        assertEquals(12, search.items.size());
    }

    @Test
    public void offlineShowsTheErrorLayoutAndRetryReloadsOnceOnline() {
        // Connectivity is off before startMain, so Home's very first load sees no network.
        setOnline(false);
        MainActivity activity = startMain();
        HomeFragment home = (HomeFragment) page(activity, 0);
        assertEquals(View.VISIBLE, home.errorLayout.getVisibility());
        assertEquals(View.GONE, home.videoList.getVisibility());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        setOnline(true);
        activity.findViewById(R.id.btnTryAgain).performClick();
        drain();
        assertEquals(View.GONE, home.errorLayout.getVisibility());
        assertEquals(ApiConfig.maxResults, home.videos.size());
    }

    @Test
    public void aFailedFetchShowsTheErrorLayoutAndRetryReloads() throws Exception {
        MainActivity activity = startMain();
        NormalSearchFragment search = (NormalSearchFragment) openTab(activity, 2);
        // With the server stopped, the next search's request fails. The tab then shows its error
        // layout and toast.
        server.stop();
        searchFor(search.searchBox, "night market");
        assertEquals(View.VISIBLE, search.errorLayout.getVisibility());
        assertEquals("Could not load the videos", ShadowToast.getTextOfLatestToast());

        // A new server gets its own URL. That URL is copied into ApiConfig.baseUrl so the retry
        // reaches the new server rather than the stopped one.
        server = new YoutubeApiServer();
        ApiConfig.baseUrl = server.url();
        search.errorLayout.findViewById(R.id.btnTryAgain).performClick();
        drain();
        assertEquals(View.VISIBLE, search.resultList.getVisibility());
        assertEquals(2, search.items.size());
    }

    /**
     * Sends a single ACTION_UP, with no ACTION_DOWN before it, two pixels in from the box's right
     * edge and halfway down. For example, a 300 by 48 box is touched at (298, 24). The search
     * tests pass, so the box's touch handling acts on the up event alone.
     */
    static void tapSearchIcon(EditText box) {
        long now = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, box.getWidth() - 2, box.getHeight() / 2f, 0));
    }
}
