/*
 * Shows a grid of singers, one per entry in ArtistData.artistImageIds, and opens a singer's screen
 * on tap. The view is inflated and filled once and kept in rootView. Later onCreateView calls
 * return that same view with the same grid and adapter.
 */
package bth.studio.karaoke;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bth.studio.BroadcastProcess;

import java.util.ArrayList;

import unnamed.ArtistData;
import unnamed.Singer;
import unnamed.SingerAdapter;

public class SingerFragment extends Fragment {
    public SingerAdapter adapter;
    public ArrayList items;
    public GridView gridView;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Reusing rootView skips inflating, loading the banner and building the list on later
        // calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.singer_fragment, container, false);
            BroadcastProcess.loadBanner(getActivity(), rootView.findViewById(R.id.liner_ads), "YOUR_FACEBOOK_PLACEMENT_ID",
                    "YOUR_ADMOB_AD_UNIT_ID");
            items = new ArrayList();
            for (int i = 0; i < ArtistData.artistImageIds.length; i++) {
                // Each Singer is built from its index alone, so grid order matches the ArtistData
                // arrays that SingerGridClickListener indexes by the same position.
                items.add(new Singer(i));
            }
            adapter = new SingerAdapter(getActivity(), items);
            gridView = rootView.findViewById(R.id.listView);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new SingerGridClickListener(this));
        }
        return rootView;
    }
}
