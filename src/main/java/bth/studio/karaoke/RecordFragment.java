/*
 * Lists saved recordings from the store, plays one on tap and offers deletion on long press. The
 * rows are built from the store when the view is created and rebuilt on every resume, so a
 * deletion or a new recording shows when the user returns. A tap writes the chosen record's path
 * and name to static fields before opening a PlaybackDialog, and onPause cancels that dialog.
 */
package bth.studio.karaoke;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bth.studio.BroadcastProcess;

import java.util.ArrayList;

import unnamed.FavoritesDatabase;
import unnamed.Record;
import unnamed.RecordAdapter;

public class RecordFragment extends Fragment implements ListView.OnItemClickListener,
        ListView.OnItemLongClickListener
{
    private ListView listView;
    private TextView statusView;
    FavoritesDatabase recordStore;
    private PlaybackDialog playbackDialog;
    public static String recordPath;
    public static String recordName;
    private RecordAdapter adapter;
    private ArrayList records;

    public RecordFragment()
    {

    }

    /**
     * Clearing the adapter before re-adding every stored record keeps the rows added in
     * onCreateView from doubling when onResume calls this.
     */
    public void reloadRecords()
    {
        adapter.clearRecords();
        records = recordStore.getRecords();

        for (int i = 0; i < records.size(); i++)
        {
            adapter.addRecord((Record) records.get(i));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.record_fragment, container, false);

        BroadcastProcess.loadBanner(getActivity(), rootView.findViewById(R.id.liner_ads),
            "YOUR_BANNER_PLACEMENT_ID", "YOUR_BANNER_AD_UNIT_ID");

        listView = rootView.findViewById(R.id.lv_video);
        // The adapter starts empty, and its rows come only from recordStore.
        adapter = new RecordAdapter(getActivity(), new ArrayList());
        statusView = rootView.findViewById(R.id.tv_status);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        recordStore = new FavoritesDatabase(getActivity());
        records = recordStore.getRecords();



        for (int i = 0; i < records.size(); i++)
        {
            adapter.addRecord((Record) records.get(i));
        }

        return rootView;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id)
    {
        Record record = (Record) parent.getItemAtPosition(position);
        // Both are static, so they stay set after this fragment instance is gone.
        recordPath = record.getPath();
        recordName = record.getName();
        playbackDialog = new PlaybackDialog(getActivity());
        playbackDialog.show();
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id)
    {
        Record record = (Record) parent.getItemAtPosition(position);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setMessage(getResources().getString(R.string.textview_delete_record));
        // The yes label sits on the negative button, which deletes; the positive button, labelled
        // no, only cancels.
        dialogBuilder.setNegativeButton(getString(R.string.button_yes),
            new DeleteRecordClickListener(this, record));
        dialogBuilder.setPositiveButton(getString(R.string.button_no),
            new CancelClickListener(this));

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // playbackDialog stays null until the first tap on a row.
        if (playbackDialog != null)
        {
            playbackDialog.cancel();
        }
    }

    @Override
    public void onResume()
    {
        // The list is reloaded on each resume, so it matches the store after the user leaves and
        // comes back.
        reloadRecords();
        super.onResume();
    }
}
