/*
 * Handles the No button of the add-to-favorites dialog. It dismisses the dialog kept on the search
 * fragment and saves nothing.
 */
package bth.studio.karaoke;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final VideoLongClickListener host;

    CancelDialogListener(VideoLongClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.host.dialog.dismiss();
    }
}
