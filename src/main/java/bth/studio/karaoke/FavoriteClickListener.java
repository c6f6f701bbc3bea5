/*
 * Saves the song from the singer screen's options dialog into the favorites database, then closes
 * that dialog.
 */
package bth.studio.karaoke;

import android.view.View;

import unnamed.Song;

class FavoriteClickListener implements View.OnClickListener {
    final SingerActivity host;
    private final Object item;

    FavoriteClickListener(SingerActivity host, Object item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The constructor accepts any Object, but this cast requires item to be a Song.
        Song s = (Song) item;
        host.database.insertSong(s);
        host.optionsDialog.dismiss();
    }
}
