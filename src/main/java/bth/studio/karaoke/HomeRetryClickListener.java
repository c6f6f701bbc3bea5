/*
 * Runs when the retry button is tapped. With a network it resets the home fragment's paging state
 * and loads again from the first page; offline it only shows a toast and changes nothing.
 */
package bth.studio.karaoke;

import android.view.View;
import android.widget.Toast;

import unnamed.NetworkUtils;

class HomeRetryClickListener implements View.OnClickListener {
    final HomeFragment home;

    HomeRetryClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        if(NetworkUtils.isNetworkAvailable(home.getActivity())){
            // The footer is hidden so that only the full-screen dialog, which the reload shows for
            // an empty list, marks the fetch in progress.
            if(home.footerProgress.isShown()){
                home.footerProgress.setVisibility(View.GONE);
            }
            // Clearing the list, token and adapter makes loadVideos rebuild from the first page.
            // The empty list makes the task show the full-screen dialog.
            home.videos.clear();
            home.pageToken = "";
            home.adapter = null;
            home.videoList.setAdapter(home.adapter);

            home.loadVideos();
        }else{
            Toast.makeText(home.getActivity(), home.getResources().getString(R.string.connection_error_msg), Toast.LENGTH_SHORT).show();
        }

    }
}
