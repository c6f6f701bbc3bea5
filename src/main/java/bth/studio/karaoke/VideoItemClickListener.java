/*
 * Opens the item dialog for a tapped row, taking title and video id from home.videos at that
 * position and the item from the list's adapter.
 */
package bth.studio.karaoke;

import android.view.View;
import android.widget.AdapterView;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment home;

    VideoItemClickListener(HomeFragment home) {
        this.home = home;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        home.showItemDialog(home.videos.get(position).getTitle(), home.videos.get(position).getVideoId(), parent.getItemAtPosition(position));
    }
}
