/*
 * Confirms a record deletion by removing the recording's file from disk, dropping its row from the
 * fragment's store, then rebuilding the fragment's list.
 */
package bth.studio.karaoke;

import android.content.DialogInterface;

import java.io.File;

import unnamed.Record;

class DeleteRecordClickListener implements DialogInterface.OnClickListener
{
    private final Record record;
    final RecordFragment fragment;

    DeleteRecordClickListener(RecordFragment fragment, final Record record)
    {
        this.fragment = fragment;
        this.record = record;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String path = record.getPath();
        File file = new File(path);
        file.delete();
        // The list is rebuilt from the store, so the store row must be gone before reloadRecords
        // runs or the deleted record would reappear.
        fragment.recordStore.deleteRecord(record);
        fragment.reloadRecords();
    }
}
