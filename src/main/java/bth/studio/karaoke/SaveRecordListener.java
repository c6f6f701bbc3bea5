/*
 * Handles the positive choice of the save prompt. It stops and releases the recorder and stores a
 * Record with the song name, path, length and current date-time. It then closes the prompt and
 * finishes the activity.
 */
package bth.studio.karaoke;

import android.content.DialogInterface;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.Date;

import unnamed.Record;

class SaveRecordListener implements DialogInterface.OnClickListener {
    final PlayerActivity activity;

    SaveRecordListener(final PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any failure in stop or release, including a null recorder, is swallowed so the entry is
        // still saved.
        try
        {
            this.activity.recorder.stop();
            this.activity.recorder.release();
            this.activity.recorder = null;
        }
        catch (Exception e)
        {
        }
        // Example: a startTime of 10,000 and a current time of 190,000 give 180,000 ms.
        this.activity.recordDuration = (System.currentTimeMillis() - this.activity.startTime);
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        Date date = new Date();
        this.activity.recordInfo = new Record(this.activity.getIntent().getStringExtra("name"), this.activity.outputPath, this.activity.recordDuration, dateFormat.format(date));
        this.activity.recordDatabase.insertRecord(this.activity.recordInfo);
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.record_stop), Toast.LENGTH_SHORT).show();
        this.activity.saveDialog.dismiss();
        this.activity.finish();
    }
}
