/*
 * On a long press in NormalSearchFragment's results, shows a Yes/No dialog asking whether to add
 * that video to favorites.
 */
package bth.studio.karaoke;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class VideoLongClickListener implements AdapterView.OnItemLongClickListener {
    final NormalSearchFragment host;

    VideoLongClickListener(NormalSearchFragment host) {
        this.host = host;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The builder and dialog live on the fragment because the cancel and add listeners get
        // this listener as host and reach the dialog through it to dismiss it.
        host.dialogBuilder = new AlertDialog.Builder(host.getActivity());
        host.dialogBuilder.setMessage(host.getActivity().getApplicationContext().getResources().getString(R.string.favorite));
        host.dialogBuilder.setNegativeButton(host.getString(R.string.button_no), new CancelDialogListener(this));
        // parent and position are captured now, so the Yes handler reads the song from the same
        // AdapterView row.
        host.dialogBuilder.setPositiveButton(host.getString(R.string.button_yes), new AddFavoriteClickListener(this, parent, position));
        host.dialog = host.dialogBuilder.create();
        host.dialog.show();
        // Returning true consumes the press, so ListItemClickListener does not also fire for it.
        return true;
    }
}
