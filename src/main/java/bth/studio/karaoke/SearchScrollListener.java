package bth.studio.karaoke;

import android.widget.AbsListView;

import unnamed.ApiConfig;
import unnamed.VideoAdapter;

/**
 * Asks for the next page once the list is scrolled to its end.
 */
class SearchScrollListener implements AbsListView.OnScrollListener
{

    final SearchFragment fragment;

    SearchScrollListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // If the user has scrolled to the bottom item..
        int lastIndex = fragment.resultList.getCount();
        // getCount includes the footer view, so with n results this holds once position n, the
        // footer, is visible.
        if (fragment.resultList.getLastVisiblePosition() >= lastIndex - 1)
        {
            // Cleared as each request runs, so scrolling during a load does not start another one.
            if (fragment.canLoadMore)
            {
                // More is requested only when at least maxResults rows are counted and nextPageToken
                // is not empty.
                if (lastIndex >= ApiConfig.maxResults && !VideoAdapter.nextPageToken.equals(""))
                {
                    fragment.pageToken = VideoAdapter.nextPageToken;
                    fragment.search();
                }
            }
        }
    }
}
