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
 * Runs one search request off the UI thread and shows the result in the fragment's list.
 */
class LoadVideosTask extends AsyncTask<String, Void, String> {
    final NormalSearchFragment host;
    private int responseCode = 0;
    private List items;
    private final List<Song> page = new ArrayList<Song>();

    LoadVideosTask(NormalSearchFragment host) {
        this.host = host;
    }

    /**
     * Runs on the background thread. params[0] goes to searchVideos unchanged. The page is parsed
     * into a list of its own, which showResult adds to host.items, as taken here, on the UI thread.
     */
    protected String loadVideos(String... params) {
        items = host.items;
        responseCode = YoutubeRequests.searchVideos(page, host.query, params[0]);
        return null;
    }

    protected void showResult(String result) {
        super.onPostExecute(result);

        // Only a response code of 200 counts as success; any other code shows the error layout.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            items.addAll(page);
            host.resultList.setVisibility(View.VISIBLE);
            host.errorLayout.setVisibility(View.GONE);
            // An empty page token marks the first page, when the adapter is attached. Later pages
            // only notify the existing adapter.
            if (host.pageToken == "") // first time loading
                host.resultList.setAdapter(host.adapter); // khoi tao adapter chua du lieu tren listView
            else {
                host.adapter.notifyDataSetChanged();
            }

            // Hide the progressBar or loadingDialog
            host.footerProgress.setVisibility(View.GONE);
            // The footer was just hidden, so this always dismisses the loading dialog.
            if (!host.footerProgress.isShown()) {
                host.dismissProgress(host.loadingDialog);
            }

            // Enable results to be clicked and update
            host.canLoadMore = true;
            host.resultList.setEnabled(true);
        } else {

            // Hide the progressBar or loadingDialog
            host.footerProgress.setVisibility(View.GONE);
            if (!host.footerProgress.isShown()) {
                host.dismissProgress(host.loadingDialog);
            }
            Toast.makeText(host.getActivity(),
                    host.getResources().getString(R.string.msg_get_list_video_error),
                    Toast.LENGTH_SHORT).show();
            host.resultList.setVisibility(View.GONE);
            host.errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return loadVideos(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // canLoadMore stays false until a successful result, so the scroll listener cannot start
        // a second request meanwhile.
        host.canLoadMore = false;
        // The list is disabled while loading, so taps cannot index rows that are changing.
        host.resultList.setEnabled(false);

        // An empty list gets a blocking dialog for the first page; later pages show only the
        // footer spinner.
        if (host.items.isEmpty()) {
            host.loadingDialog = new ProgressDialog(host.getActivity(), R.style.CustomProgress);
            host.loadingDialog.setCancelable(false);
            host.loadingDialog.setCanceledOnTouchOutside(false);
            host.loadingDialog.setIndeterminateDrawable(ResourcesCompat.getDrawable(host.getResources(), R.drawable.custom_progress, host.getActivity().getTheme()));
            host.loadingDialog.show();
        } else {
            host.footerProgress.setVisibility(View.VISIBLE);
        }
    }
}
