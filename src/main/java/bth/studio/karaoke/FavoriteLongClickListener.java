/*
 * On a long press in the favorites list, builds and shows a Yes/No dialog asking whether to delete
 * that favorite.
 */
package bth.studio.karaoke;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
    final FavoriteFragment host;

    FavoriteLongClickListener(FavoriteFragment host) {
        this.host = host;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The builder and dialog are stored on the fragment so the two button listeners, which get
        // this listener as their host, can reach the dialog and dismiss it.
        host.builder = new AlertDialog.Builder(host.getActivity());
        host.builder.setMessage(host.getActivity().getApplicationContext().getResources().getString(R.string.delfavoriter));
        host.builder.setNegativeButton(host.getString(R.string.button_no), new FavoriteCancelListener(this));
        host.builder.setPositiveButton(host.getString(R.string.button_yes), new FavoriteDeleteListener(this, position));

        host.dialog = host.builder.create();
        host.dialog.show();
        // Returning true consumes the long press, so the item click listener does not also start
        // the player.
        return true;
    }
}
