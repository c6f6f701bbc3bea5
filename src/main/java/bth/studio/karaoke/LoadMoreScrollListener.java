package bth.studio.karaoke;

import android.widget.AbsListView;

import unnamed.ApiConfig;
import unnamed.VideoAdapter;

/**
 * Requests the next page when the list is scrolled to its last row.
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final NormalSearchFragment host;

    LoadMoreScrollListener(NormalSearchFragment host) {
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Check if we have scrolled to the bottom of the visible items
        final int lastItem = host.resultList.getCount();
        if (host.resultList.getLastVisiblePosition() >= lastItem - 1) {
            // More is loaded only if canLoadMore is set, the list holds at least maxResults rows,
            // and nextPageToken is not empty.
            if (host.canLoadMore && (lastItem >= ApiConfig.maxResults) && (!VideoAdapter.nextPageToken.equals(""))) {
                host.pageToken = VideoAdapter.nextPageToken;
                host.search();
            }
        }
    }

}
