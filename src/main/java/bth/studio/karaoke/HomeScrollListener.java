/*
 * Requests the next page of home videos when the list is scrolled to its end.
 */
package bth.studio.karaoke;

import android.widget.AbsListView;

import unnamed.ApiConfig;
import unnamed.VideoAdapter;

class HomeScrollListener implements AbsListView.OnScrollListener {
    final HomeFragment home;

    HomeScrollListener(HomeFragment homeFragment) {
        this.home = homeFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // getCount includes the footer row, so diff is the footer's position: 20 videos plus the
        // footer give 21 rows and diff 20. Loading also needs canLoadMore, at least
        // ApiConfig.maxResults rows and a non-empty next token, which is copied into pageToken
        // before loadVideos runs.
        int diff = home.videoList.getCount() -1;

        // the bottom has been reached when the last item is visible
        if (home.videoList.getLastVisiblePosition() >= diff && home.canLoadMore && home.videoList.getCount() >= ApiConfig.maxResults && !VideoAdapter.nextPageToken.equals("")) {
            home.pageToken = VideoAdapter.nextPageToken;
            home.loadVideos();
        }
    }
}
