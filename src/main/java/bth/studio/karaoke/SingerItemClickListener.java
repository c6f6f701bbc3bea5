/*
 * Opens the singer screen's options dialog for a tapped video, passing its title, its video id and
 * the adapter's item at that position.
 */
package bth.studio.karaoke;

import android.view.View;
import android.widget.AdapterView;

import unnamed.Song;

class SingerItemClickListener implements AdapterView.OnItemClickListener {
    final SingerActivity host;

    SingerItemClickListener(SingerActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Title and id come from host.videos while the item comes from the adapter, so both must
        // hold the same rows.
        host.showItemDialog(((Song) host.videos.get(position)).getTitle(), ((Song) host.videos.get(position)).getVideoId(), parent.getItemAtPosition(position));
    }
}
