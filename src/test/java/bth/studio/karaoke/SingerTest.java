/*
 * Tests the Singer tab and SingerActivity. Tapping a grid cell starts SingerActivity with that
 * singer's ArtistData.playlistIds entry in the "name1" extra. The activity then loads the playlist
 * page by page, like the other lists, and shows an error layout with retry when offline.
 */
package bth.studio.karaoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiConfig;
import unnamed.ArtistData;
import unnamed.Song;

public class SingerTest extends AppHarness {

    @Test
    public void singerTabShowsEverySinger() {
        SingerFragment singers = (SingerFragment) openTab(startMain(), 3);
        assertEquals(ArtistData.artistNames.length, singers.gridView.getCount());
        // Only the laid-out cells are checked, since getChildCount can be lower than the adapter
        // count.
        for (int i = 0; i < singers.gridView.getChildCount(); i++) {
            assertEquals(ArtistData.artistNames[i], ((TextView) singers.gridView.getChildAt(i).findViewById(R.id.title)).getText());
        }
    }

    @Test
    public void tappingASingerListsTheirPlaylistPageByPage() {
        SingerActivity singer = openSinger(0);
        assertEquals("Lan Huong", ((TextView) singer.findViewById(R.id.textViewNameSinger)).getText());
        assertEquals(ApiConfig.maxResults, singer.videos.size());
        for (Object song : singer.videos) {
            assertTrue(((Song) song).getTitle().contains("Lan Huong"));
        }

        loadNextPage(singer.videoList, singer.videos);
        // The second playlist page brings the total to 12.
        assertEquals(12, singer.videos.size());

        singer.videoList.performItemClick(singer.videoList.getChildAt(0), 0, 0);
        assertTrue(singer.optionsDialog.isShowing());
    }

    @Test
    public void offlineShowsTheErrorLayoutAndRetryReloads() {
        setOnline(false);
        // Position 2 is opened offline. After going online, retry loads that singer's playlist,
        // whose first song is checked below.
        SingerActivity singer = openSinger(2);
        assertEquals(View.VISIBLE, singer.errorLayout.getVisibility());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        setOnline(true);
        singer.findViewById(R.id.btnTryAgain).performClick();
        drain();
        assertEquals(View.GONE, singer.errorLayout.getVisibility());
        assertEquals("Paper Boats Karaoke - Thu Ha", ((Song) singer.videos.get(0)).getTitle());
    }

    private SingerActivity openSinger(int position) {
        MainActivity main = startMain();
        GridView grid = ((SingerFragment) openTab(main, 3)).gridView;
        // A grid cell click is passed its position as both the position and the id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ArtistData.playlistIds[position], intent.getStringExtra("name1"));
        // SingerActivity is built from the intent MainActivity started, then drained so its first
        // fetch completes.
        SingerActivity singer = Robolectric.buildActivity(SingerActivity.class, intent).setup().get();
        drain();
        return singer;
    }
}
