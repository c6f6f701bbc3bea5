/*
 * Shows songs in the video row layout, but getView binds only thumbnail, title and views through
 * showSong. Duration and votes are left unset, and the shared nextPageToken is never written.
 * clearSongs empties the list the adapter was given.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Rows of favourite songs: thumbnail, title and views.
 */
public class SongAdapter extends VideoAdapter {

    public SongAdapter(Context context, ArrayList songs) {
        super(context, songs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return showSong(position, convertView, parent);
    }

    public void clearSongs() {
        clear();
    }
}
