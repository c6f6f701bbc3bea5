package bth.studio.karaoke;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.Toast;

import unnamed.YoutubeRequests;

/**
 * Loads a singer's playlist videos off the UI thread into host.videos.
 */
class LoadSingerVideosTask extends AsyncTask<String, Void, String> {
    final SingerActivity host;
    private int responseCode = 0;

    LoadSingerVideosTask(SingerActivity host) {
        this.host = host;
    }

    /**
     * Runs on the background thread. isLoading stays false until a successful result, which blocks
     * the scroll listener from paging meanwhile.
     */
    protected String loadSingerVideos(String... params) {
        host.isLoading = false;
        // singerId and params[0] go to loadPlaylistItems. The videos list is filled in place.
        responseCode = YoutubeRequests.loadPlaylistItems(host.videos, host.singerId, params[0]);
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
        if (responseCode == 200) {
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
            host.isLoading = true;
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
