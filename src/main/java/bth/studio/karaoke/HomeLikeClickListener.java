/*
 * Saves the row this listener was built with to the home fragment's song store when its view is
 * tapped, then closes the fragment's dialog. The item must be a Song.
 */
package bth.studio.karaoke;

import android.view.View;

import unnamed.Song;

class HomeLikeClickListener implements View.OnClickListener{
    final HomeFragment home;
    private final Object item;

    HomeLikeClickListener(HomeFragment home, Object item) {
        this.home = home;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item is the tapped adapter row, cast to Song and stored in favorites.
        Song selectedVideo = (Song) item;
        home.store.insertSong(selectedVideo);
        home.dialog.dismiss();
    }
}
