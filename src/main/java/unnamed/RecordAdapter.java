/*
 * Binds Record items to item_record rows and turns each duration from milliseconds into text with
 * TimeUtils. addRecord and clearRecords forward to ArrayAdapter, which refreshes the list by
 * default.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import bth.studio.karaoke.R;

/**
 * Rows of stored recordings: name, date and duration.
 */
public class RecordAdapter extends ArrayAdapter<Record> {

    public RecordAdapter(Context context, ArrayList records) {
        // The resource id 0 is never used, because getView inflates its own row layout.
        super(context, 0, records);
    }

    public void addRecord(Record record) {
        add(record);
    }

    public void clearRecords() {
        clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the row the list hands back, so every field below must be set each time, or a
        // recycled row would keep another record's text.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_record, parent, false);
        Record record = getItem(position);
        ((TextView) row.findViewById(R.id.title)).setText(record.getName());
        ((TextView) row.findViewById(R.id.date)).setText(record.getDate());
        ((TextView) row.findViewById(R.id.duration)).setText(TimeUtils.formatMillis(record.getDuration()));
        return row;
    }
}
