/*
 * Handles the Yes button of the add-to-favorites dialog that a long press in the search results
 * opens. It saves the pressed song and then closes that dialog.
 */
package bth.studio.karaoke;

import android.content.DialogInterface;
import android.widget.AdapterView;

import unnamed.Song;

class AddFavoriteClickListener implements DialogInterface.OnClickListener {
    final VideoLongClickListener host;
    private final AdapterView adapterView;
    private final int position;

    AddFavoriteClickListener(VideoLongClickListener host, AdapterView adapterView, int position) {
        this.host = host;
        this.adapterView = adapterView;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row is read from the AdapterView and position captured at long-press time, so the
        // two must still match the pressed row.
        final Song s = (Song) adapterView.getItemAtPosition(position);
        host.host.recordStore.insertSong(s);
        host.host.dialog.dismiss();
    }

}
