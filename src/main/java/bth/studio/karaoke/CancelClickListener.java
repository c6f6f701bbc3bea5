/*
 * Dialog button handler that cancels the dialog it belongs to, closing it without touching the
 * stored fragment.
 */
package bth.studio.karaoke;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{

    final RecordFragment fragment;

    CancelClickListener(RecordFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
