/*
 * Handles the no button of the favourite prompt by dismissing the dialog that
 * SearchItemLongClickListener stored on its fragment.
 */
package bth.studio.karaoke;

import android.content.DialogInterface;

class FavoriteCancelClickListener implements DialogInterface.OnClickListener
{
    final SearchItemLongClickListener owner;

    FavoriteCancelClickListener(SearchItemLongClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.fragment.dialog.dismiss();
    }
}
