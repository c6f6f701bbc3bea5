/*
 * Opens the player for a tapped favorite when a network is available, passing its title and video
 * id with isRecorded false. Without a network it shows a connection error toast instead.
 */
package bth.studio.karaoke;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import unnamed.NetworkUtils;
import unnamed.Song;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavoriteFragment host;

    FavoriteItemClickListener(FavoriteFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (NetworkUtils.isNetworkAvailable(host.getActivity())) {
            Intent intent = new Intent(host.getActivity(), PlayerActivity.class);
            // position indexes host.favorites directly, so that list and the adapter's rows must
            // stay in step. FavoriteDeleteListener keeps them in step by rebuilding both together.
            intent.putExtra("name", ((Song) host.favorites.get(position)).getTitle());
            intent.putExtra("isRecorded", false);
            intent.putExtra("videoId", ((Song) host.favorites.get(position)).getVideoId());
            host.startActivity(intent);
        } else {
            Toast.makeText(host.getActivity(), host.getResources().getString(R.string.connection_error_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
