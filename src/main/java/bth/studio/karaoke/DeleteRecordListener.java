/*
 * Handles the negative choice of PlayerActivity's save prompt. It deletes the recording file at
 * outputPath, closes the prompt and finishes the activity.
 */
package bth.studio.karaoke;

import android.content.DialogInterface;

import java.io.File;

class DeleteRecordListener implements DialogInterface.OnClickListener
{
    final PlayerActivity activity;

    DeleteRecordListener(final PlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        new File( this.activity.outputPath).delete();
        this.activity.saveDialog.dismiss();
        this.activity.finish();
    }
}
