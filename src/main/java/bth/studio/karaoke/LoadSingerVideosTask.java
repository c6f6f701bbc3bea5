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
 * Loads a page of a singer's playlist videos off the UI thread, then adds it to host.videos on
 * that thread.
 */
class LoadSingerVideosTask extends AsyncTask<String, Void, String> {
    final SingerActivity host;
    private int responseCode = 0;
    private List videos;
    private final List<Song> page = new ArrayList<Song>();

    LoadSingerVideosTask(SingerActivity host) {
        this.host = host;
    }

    /**
     * Runs on the background thread.
     */
    protected String loadSingerVideos(String... params) {
        // singerId and params[0] go to loadPlaylistItems. The page is parsed into a list of its
        // own, which showSingerResult adds to host.videos, as taken here, on the UI thread.
        videos = host.videos;
        responseCode = YoutubeRequests.loadPlaylistItems(page, host.singerId, params[0]);
        System.out.println("------------------------->" + responseCode);
        return null;
    }

    @Override
    protected String doInBackground(String... params) {
        return loadSingerVideos(params);
    }

    protected void showSingerResult(String result) {
        super.onPostExecute(result);

        // Only a response code of 200 is success; anything else hides the list and shows the error
        // layout.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            videos.addAll(page);
            host.videoList.setVisibility(View.VISIBLE);
            host.errorLayout.setVisibility(View.GONE);
            // An empty page token means the first page, so the adapter is attached now. Later
            // pages only notify it.
            if (host.pageToken == "") // first time loading
                host.videoList.setAdapter(host.adapter); // khoi tao adapter chua du lieu tren listView
            else {
                host.adapter.notifyDataSetChanged();
            }

            // Hide the progressBar or loadingDialog
            host.footerProgress.setVisibility(View.GONE);
            // The footer was just set GONE, so the loading dialog is always dismissed here.
            if (!host.footerProgress.isShown()) {
                host.dismissDialog(host.loadingDialog);
            }

            // Enable results to be clicked and update
            host.canLoadMore = true;
            host.videoList.setEnabled(true);

            // Load more video
            if (host.adapter.isEmpty()) {
                host.loadVideos();
            }

        } else {

            // Hide the progressBar or loadingDialog
            host.footerProgress.setVisibility(View.GONE);
            if (!host.footerProgress.isShown()) {
                host.dismissDialog(host.loadingDialog);
            }
            Toast.makeText(host, host.getResources().getString(R.string.msg_get_list_video_error), Toast.LENGTH_SHORT).show();
            host.videoList.setVisibility(View.GONE);
            host.errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        showSingerResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // canLoadMore stays false until a successful result, which blocks the scroll listener from
        // paging meanwhile.
        host.canLoadMore = false;
        host.videoList.setEnabled(false);

        // An empty list shows a blocking dialog; a list that already has rows shows the footer
        // spinner.
        if (host.videos.isEmpty()) {
            host.loadingDialog = new ProgressDialog(host, R.style.CustomProgress);
            host.loadingDialog.setCancelable(false);
            host.loadingDialog.setCanceledOnTouchOutside(false);
            host.loadingDialog.setIndeterminateDrawable(ResourcesCompat.getDrawable(host.getResources(), R.drawable.custom_progress, host.getTheme()));
            host.loadingDialog.show();
        } else {
            host.footerProgress.setVisibility(View.VISIBLE);
        }
    }
}
