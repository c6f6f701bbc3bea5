/*
 * Shows the songs saved in the favorites database as a list. onCreateView opens the store, loads
 * its songs into favorites and binds them through a SongAdapter. It then wires a tap to play the
 * song and a long press to a delete dialog. The adapter, favorites, store, listView and dialog
 * fields are shared with those listeners, which read, dismiss or replace them.
 */
package bth.studio.karaoke;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bth.studio.BroadcastProcess;

import java.util.ArrayList;

import unnamed.FavoritesDatabase;
import unnamed.SongAdapter;

public class FavoriteFragment extends Fragment {
    public SongAdapter adapter;
    public ArrayList favorites;
    public FavoritesDatabase store;
    ListView listView;
    AlertDialog.Builder builder;
    AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View v = inflater.inflate(R.layout.favoter_fragment, container, false);
        // The store is opened and read each time the view is created, so the list reflects the
        // database at that moment.
        store = new FavoritesDatabase(getActivity());
        favorites = store.getSongs();
        listView = v.findViewById(R.id.listView);
        adapter = new SongAdapter(getActivity(), favorites);
        listView.setAdapter(adapter);
        // Loads a banner into this layout's liner_ads container.
        BroadcastProcess.loadBanner(getActivity(), v.findViewById(R.id.liner_ads), "YOUR_FACEBOOK_PLACEMENT_ID",
                "YOUR_ADMOB_AD_UNIT_ID");

        listView.setOnItemClickListener(new FavoriteItemClickListener(this));
        listView.setOnItemLongClickListener(new FavoriteLongClickListener(this));

        return v;
    }
}
