/*
 * Handles the Yes button of the delete-favorite dialog. It removes the long-pressed song from the
 * store, reloads the list from the store, and binds a new adapter so the ListView shows what
 * remains.
 */
package bth.studio.karaoke;

import android.content.DialogInterface;

import unnamed.SongAdapter;
import unnamed.Song;

class FavoriteDeleteListener implements DialogInterface.OnClickListener {
    final FavoriteLongClickListener host;
    private final int position;

    FavoriteDeleteListener(FavoriteLongClickListener host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // favorites is read before the reload, so position refers to the rows the user saw when
        // long-pressing.
        final Song s = (Song) host.host.favorites.get(position);
        host.host.store.deleteSong(s);
        host.host.adapter.clearSongs();
        // The list is rebuilt from the store rather than edited in place, so it reflects what the
        // store now holds.
        host.host.favorites = host.host.store.getSongs();
        host.host.adapter = new SongAdapter(host.host.getActivity(), host.host.favorites);
        host.host.listView.setAdapter(host.host.adapter);
        host.host.dialog.dismiss();
    }
}
