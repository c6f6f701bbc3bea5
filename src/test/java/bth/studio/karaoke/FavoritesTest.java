/*
 * Drives the Favorites screen, opened from drawer row 2, after songs are stored through Home's
 * Like option and the long-press prompts of both search tabs. It checks the order of the rows,
 * deletion and keeping through the prompt, and that a tap starts PlayerActivity only while online.
 */
package bth.studio.karaoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FavoritesTest extends AppHarness {

    @Test
    public void likeAndTheLongPressPromptsStoreSongsThatFavoritesLists() {
        MainActivity main = startMain();
        // Home row 1 is liked first, so it must become the first favourite.
        pickHomeOption(main, 1, R.id.llLike);

        SearchFragment karaoke = (SearchFragment) openTab(main, 1);
        searchFor(karaoke.searchBox, "night market");
        // The positive button stores the first karaoke search result.
        longPressFirstRow(karaoke.resultList, AlertDialog.BUTTON_POSITIVE);

        NormalSearchFragment normal = (NormalSearchFragment) openTab(main, 2);
        searchFor(normal.searchBox, "guitar");
        longPressFirstRow(normal.resultList, AlertDialog.BUTTON_POSITIVE);

        ListView favorites = openFavorites(main);
        // Three songs, in the order they were stored: Home, then karaoke search, then normal
        // search.
        assertEquals(3, favorites.getCount());
        assertEquals("River Of Light Karaoke - Minh Quan", text(favorites.getChildAt(0), R.id.title));
        // The view count is kept with the stored song and shown in its favourites row.
        assertEquals("98211 views", text(favorites.getChildAt(0), R.id.views));
        assertEquals("Night Market Karaoke - Bao Long", text(favorites.getChildAt(1), R.id.title));
        assertEquals("Guitar Chords For Beginners", text(favorites.getChildAt(2), R.id.title));
    }

    @Test
    public void longPressThenYesDeletesAndNoKeeps() {
        MainActivity main = startMain();
        // Home rows 0 and 1 are liked in that order, so favourites starts with row 0's song.
        likeHomeRows(main, 2);
        ListView favorites = openFavorites(main);

        // The negative button deletes nothing, so both rows stay.
        longPressFirstRow(favorites, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, favorites.getCount());

        longPressFirstRow(favorites, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, favorites.getCount());
        // Deleting the first favourite leaves the second liked Home row, River Of Light.
        assertEquals("River Of Light Karaoke - Minh Quan", text(favorites.getChildAt(0), R.id.title));
    }

    @Test
    public void tapOpensThePlayerOrOfflineOnlyAToast() {
        MainActivity main = startMain();
        likeHomeRows(main, 1);
        ListView favorites = openFavorites(main);
        favorites.performItemClick(favorites.getChildAt(0), 0, 0);
        // getNextStartedActivity removes the intent it returns, so the offline check below sees
        // only starts made after this one.
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // Home row 0's song reaches the player through the videoId and name extras.
        assertEquals("kar00000001", player.getStringExtra("videoId"));
        assertEquals("Autumn Rain Karaoke - Lan Huong", player.getStringExtra("name"));

        setOnline(false);
        favorites.performItemClick(favorites.getChildAt(0), 0, 0);
        // null shows that no activity started after the online tap's intent was consumed.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    private void likeHomeRows(MainActivity main, int count) {
        for (int i = 0; i < count; i++) {
            pickHomeOption(main, i, R.id.llLike);
        }
    }

    private ListView openFavorites(MainActivity main) {
        // Drawer row 2 opens Favorites, whose list has the id listView.
        clickDrawerRow(main, 2);
        return main.findViewById(R.id.listView);
    }
}
