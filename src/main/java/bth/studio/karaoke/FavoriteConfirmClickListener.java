/*
 * Handles the yes button of the favourite prompt: it looks up the long-pressed song, saves it to
 * the fragment's store, then closes the prompt.
 */
package bth.studio.karaoke;

import android.content.DialogInterface;
import android.widget.AdapterView;

import unnamed.Song;

class FavoriteConfirmClickListener implements DialogInterface.OnClickListener
{

    final SearchItemLongClickListener owner;
    private final AdapterView parent;
    private final int position;

    FavoriteConfirmClickListener(final SearchItemLongClickListener owner,
        final AdapterView parent, final int position)
    {
        this.owner = owner;
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        // parent and position are the ones captured at long-press time; the item is read only when
        // yes is tapped, and it must be a Song.
        Song song = (Song) parent.getItemAtPosition(position);
        owner.fragment.recordStore.insertSong(song);
        owner.fragment.dialog.dismiss();
    }
}
