package bth.studio.karaoke;

import android.view.View;

import unnamed.Song;

/**
 * Favourites choice in the options dialog. It saves the item captured when the dialog was opened.
 */
class LikeClickListener implements View.OnClickListener
{

    final SearchFragment fragment;
    private final Object parent;

    LikeClickListener(SearchFragment fragment, Object parent)
    {
        this.fragment = fragment;
        this.parent = parent;
    }

    @Override
    public void onClick(View view)
    {
        // parent is the list item object and must be a Song.
        Song record = (Song) parent;
        fragment.recordStore.insertSong(record);
        fragment.choiceDialog.dismiss();
    }
}
