/*
 * Retry action for the search tab's error view. With a network present, it clears the results and
 * runs the search again from the first page. Without one, it shows a connection toast.
 */
package bth.studio.karaoke;

import android.view.View;
import android.widget.Toast;

import unnamed.NetworkUtils;

class RefreshClickListener implements View.OnClickListener {
    final NormalSearchFragment host;

    RefreshClickListener(NormalSearchFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(host.getActivity())) {
            if (host.footerProgress.isShown()) {
                host.footerProgress.setVisibility(View.GONE);
            }
            // Clear items and refresh ListView
            host.items.clear();
            // An empty pageToken marks the next result as a first load, which LoadVideosTask
            // handles by setting the adapter on the list instead of only notifying it.
            host.pageToken = "";
            host.adapter = null;
            host.resultList.setAdapter(null);
            host.search();
        } else {
            Toast.makeText(host.getActivity(),
                    host.getResources().getString(R.string.connection_error_msg),
                    Toast.LENGTH_SHORT).show();
        }
    }

}
