/*
 * A long press on a result opens a yes/no prompt that asks whether to save the song as a
 * favourite. The builder and dialog are stored on the fragment, and the two button listeners reach
 * them there to dismiss the prompt.
 */
package bth.studio.karaoke;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class SearchItemLongClickListener implements AdapterView.OnItemLongClickListener
{

    final SearchFragment fragment;

    SearchItemLongClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id)
    {
        fragment.dialogBuilder = new AlertDialog.Builder(fragment.getActivity());
        fragment.dialogBuilder.setMessage(fragment.getActivity().
            getApplicationContext().getResources().getString(R.string.favorite));
        fragment.dialogBuilder.setNegativeButton(fragment.getString(R.string.button_no),
            new FavoriteCancelClickListener(this));
        fragment.dialogBuilder.setPositiveButton(fragment.getString(R.string.button_yes),
            new FavoriteConfirmClickListener(this, parent, position));
        fragment.dialog = fragment.dialogBuilder.create();
        fragment.dialog.show();
        // Consuming the long press keeps the row's click listener from also opening the options
        // dialog.
        return true;
    }
}
