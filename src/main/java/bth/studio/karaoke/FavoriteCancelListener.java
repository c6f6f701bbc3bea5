/*
 * Handles the No button of the delete-favorite dialog. It closes the dialog kept on the favorites
 * fragment and leaves the stored list untouched.
 */
package bth.studio.karaoke;

import android.content.DialogInterface;

class FavoriteCancelListener implements DialogInterface.OnClickListener {
    final FavoriteLongClickListener host;

    FavoriteCancelListener(FavoriteLongClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.host.dialog.dismiss();
    }
}
