/*
 * Retry action for the singer screen's error view. With a network present, it clears the loaded
 * videos and loads the playlist again from its first page. Otherwise it shows a connection toast.
 */
package bth.studio.karaoke;

import android.view.View;
import android.widget.Toast;

import unnamed.NetworkUtils;

class SingerRefreshListener implements View.OnClickListener {
    final SingerActivity host;

    SingerRefreshListener(SingerActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(host)) {
            if (host.footerProgress.isShown()) {
                host.footerProgress.setVisibility(View.GONE);
            }
            // Clear items and refresh ListView
            host.videos.clear();
            // An empty pageToken makes LoadSingerVideosTask treat the coming result as a first
            // load and set the adapter on videoList rather than only notify it.
            host.pageToken = "";
            host.adapter = null;
            host.videoList.setAdapter(null);
            host.loadVideos();
        } else {
            Toast.makeText(host, host.getResources().getString(R.string.connection_error_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
