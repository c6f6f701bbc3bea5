package bth.studio.karaoke;

import android.view.View;

import unnamed.Song;

/**
 * Favourites choice in the options dialog. It saves the item captured when the dialog was opened.
 */
class LikeClickListener implements View.OnClickListener
{

    final SearchFragment fragment;
    private final Object item;

    LikeClickListener(SearchFragment fragment, Object item)
    {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {
        // item is the list item object and must be a Song.
        Song song = (Song) item;
        fragment.recordStore.insertSong(song);
        fragment.choiceDialog.dismiss();
    }
}
