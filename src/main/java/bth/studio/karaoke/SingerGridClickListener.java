/*
 * Opens SingerActivity for the tapped singer. It passes the name as name and the playlist id as
 * name1, both read from ArtistData at the tapped position.
 */
package bth.studio.karaoke;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import unnamed.ArtistData;

class SingerGridClickListener implements AdapterView.OnItemClickListener {
    final SingerFragment host;

    SingerGridClickListener(SingerFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position,
                            long id) {
        Intent intent = new Intent(host.getActivity(), SingerActivity.class);
        // position must lie within artistNames and playlistIds, while the grid has one cell per
        // artistImageIds entry.
        intent.putExtra("name", ArtistData.artistNames[position]);
        intent.putExtra("name1", ArtistData.playlistIds[position]);
        host.startActivity(intent);
    }
}
