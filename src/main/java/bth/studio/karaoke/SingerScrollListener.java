package bth.studio.karaoke;

import android.widget.AbsListView;

import unnamed.ApiConfig;
import unnamed.VideoAdapter;

/**
 * Requests the next page of a singer's videos when the list reaches its last row.
 */
class SingerScrollListener implements AbsListView.OnScrollListener {
    final SingerActivity host;

    SingerScrollListener(SingerActivity host) {
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Check if we have scrolled to the bottom of the visible items
        final int lastItem = host.videoList.getCount();
        if (host.videoList.getLastVisiblePosition() >= lastItem - 1) {
            // canLoadMore is true only between a successful load and the next request. Paging also
            // needs at least maxResults rows and a non-empty nextPageToken.
            if (host.canLoadMore && (lastItem >= ApiConfig.maxResults) && (!VideoAdapter.nextPageToken.equals(""))) {
                host.pageToken = VideoAdapter.nextPageToken;
                host.loadVideos();
            }
        }
    }

}
