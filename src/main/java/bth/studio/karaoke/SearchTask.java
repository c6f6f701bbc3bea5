/*
 * Loads one page of search results for a SearchFragment, with doInBackground and onPostExecute
 * delegating to fetchList and showResult. onPreExecute disables the list and paging and shows a
 * spinner. The background step then fills a private page and keeps the status code. Finally
 * showResult either appends the page, attaches or refreshes the adapter and reopens paging, or
 * shows the error layout. The single argument is the page token, which is empty for a first page.
 */
package bth.studio.karaoke;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import unnamed.Song;
import unnamed.YoutubeRequests;

/**
 * Fetches one page of results in the background, then adds it to fragment.items and updates the
 * list on the main thread.
 */
class SearchTask extends AsyncTask<String, Void, String>
{

    final SearchFragment fragment;
    /**
     * This starts at 0, and only HTTP_OK (200) counts as success in showResult.
     */
    private int responseCode = 0;
    private List items;
    private final List<Song> page = new ArrayList<Song>();

    SearchTask(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    protected String fetchList(String... args)
    {
        // Fills a page of its own, which showResult adds to fragment.items, as taken here, on the
        // UI thread. The returned status code is kept for showResult.
        items = fragment.items;
        responseCode = YoutubeRequests.searchVideos(page, fragment.query, args[0]);
        return null;
    }

    protected void showResult(String result)
    {
        super.onPostExecute(result);
        if (responseCode == HttpURLConnection.HTTP_OK)
        {
            items.addAll(page);
            fragment.resultList.setVisibility(View.VISIBLE);
            fragment.errorLayout.setVisibility(View.GONE);
            // The comparison is by reference and holds for the "" literal that new searches
            // assign, so a first page attaches adapter while later pages, whose token came from
            // VideoAdapter.nextPageToken, only notify it.
            if (fragment.pageToken == "")
            {
                fragment.resultList.setAdapter(fragment.adapter);
            }
            else
            {
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.footerProgress.setVisibility(View.GONE);
            // The footer has just been set to GONE, so isShown is false and the loading dialog is
            // dismissed if it is showing.
            if (!fragment.footerProgress.isShown())
            {
                fragment.dismissProgress(fragment.loadingDialog);
            }
            // Paging reopens only after a success; on failure, canLoadMore stays false and the
            // list stays disabled, as onPreExecute left them.
            fragment.canLoadMore = true;
            fragment.resultList.setEnabled(true);
        }
        else
        {
            fragment.footerProgress.setVisibility(View.GONE);
            if (!fragment.footerProgress.isShown())
            {
                fragment.dismissProgress(fragment.loadingDialog);
            }
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.msg_get_list_video_error),
                Toast.LENGTH_SHORT).show();
            fragment.resultList.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String doInBackground(String... params)
    {
        return fetchList(params);
    }

    @Override
    protected void onPostExecute(String result)
    {
        showResult(result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // This runs on the main thread before the request; disabling the list and paging keeps
        // taps and scroll-triggered loads from starting while it runs.
        fragment.canLoadMore = false;
        fragment.resultList.setEnabled(false);
        // A first page gets a blocking, non-cancelable dialog, while later pages show only the
        // footer spinner under the existing results.
        if (fragment.items.isEmpty())
        {
            fragment.loadingDialog = new ProgressDialog(fragment.getActivity(), R.style.CustomProgress);
            fragment.loadingDialog.setCancelable(false);
            fragment.loadingDialog.setCanceledOnTouchOutside(false);
            fragment.loadingDialog.setIndeterminateDrawable(ResourcesCompat.getDrawable(fragment.getResources(),
                R.drawable.custom_progress, fragment.getActivity().getTheme()));
            fragment.loadingDialog.show();
        }
        else
        {
            fragment.footerProgress.setVisibility(View.VISIBLE);
        }
    }
}
