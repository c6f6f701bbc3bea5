/*
 * Loads one page of the home list, using the home fragment's fields as shared state. onPreExecute
 * locks the list and shows a progress indicator, and doInBackground fetches into a page of its
 * own. onPostExecute then merges that page and unlocks the list, or shows the error layout.
 * HomeFragment owns videos, adapter, pageToken, canLoadMore and the views this task changes. Like
 * any AsyncTask, an instance runs only once, so each page needs a new task.
 */
package bth.studio.karaoke;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import unnamed.Song;
import unnamed.YoutubeRequests;

/**
 * Fetches one page on a background thread, then adds it to home.videos and updates the list on
 * the UI thread. The list stays disabled while a fetch is pending.
 */
class LoadHomeVideosTask extends AsyncTask<String, Void, String> {
    final HomeFragment home;
    /**
     * Stays 0 until the fetch sets it; any value other than 200 takes the failure branch of
     * showResult.
     */
    private int statusCode = 0;
    private List<Song> videos;
    private final List<Song> page = new ArrayList<Song>();

    LoadHomeVideosTask(HomeFragment home) {
        this.home = home;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Set true again only on success, so after a failed fetch paging stays off until retry.
        home.canLoadMore = false;
        home.videoList.setEnabled(false);
        // full-screen progress for the first page, footer progress for the next ones
        if(home.videos.isEmpty()){
            // Non-cancelable, so nothing can be tapped until the first page arrives.
            home.loadingDialog = new ProgressDialog(home.getActivity(),R.style.CustomProgress);
            home.loadingDialog.setCancelable(false);
            home.loadingDialog.setCanceledOnTouchOutside(false);
            home.loadingDialog.setIndeterminateDrawable(ResourcesCompat.getDrawable(home.getResources(), R.drawable.custom_progress, home.getActivity().getTheme()));
            home.loadingDialog.show();
        }else{
            home.footerProgress.setVisibility(View.VISIBLE);
        }


    }

    protected String fetchList(final String... params) {
        System.out.println("------------------------->sss");
        // loadPlaylist fills a page of its own, which showResult adds to home.videos, the list the
        // adapter shows, as taken here, on the UI thread. Its result is treated as an HTTP status,
        // and only 200 counts as success.
        videos = home.videos;
        // params[0] goes straight to loadPlaylist, so execute must be given at least one argument
        // or this line throws.
        statusCode = YoutubeRequests.loadPlaylist(page, params[0]);
        return null;
    }

    protected void showResult(String result) {
        super.onPostExecute(result);

        if(statusCode == HttpURLConnection.HTTP_OK){
            videos.addAll(page);
            home.videoList.setVisibility(ListView.VISIBLE);
            home.errorLayout.setVisibility(LinearLayout.GONE);
            // update view
            if(home.pageToken == ""){
                home.videoList.setAdapter(home.adapter);
            }else{
                home.adapter.notifyDataSetChanged();
            }
            // The footer is hidden first, so the isShown check below is false and the loading
            // dialog is dismissed.
            home.footerProgress.setVisibility(View.GONE);
            if(!home.footerProgress.isShown()){
                home.hideDialog(home.loadingDialog);
            }
            home.canLoadMore = true;
            home.videoList.setEnabled(true);
        }else{
            // This is the same teardown as on success, so whichever indicator onPreExecute showed
            // is gone before the toast appears.
            home.footerProgress.setVisibility(View.GONE);
            if(!home.footerProgress.isShown()){
                home.hideDialog(home.loadingDialog);
            }
            Toast.makeText(home.getActivity(), home.getResources().getString(R.string.msg_get_list_video_error), Toast.LENGTH_SHORT).show();
            // On failure the list stays disabled and hidden; the retry button restarts from the
            // first page.
            home.videoList.setVisibility(ListView.GONE);
            home.errorLayout.setVisibility(LinearLayout.VISIBLE);
        }

    }

    /**
     * Runs on a worker thread; the null it returns is passed unchanged to onPostExecute.
     */
    @Override
    protected String doInBackground(String... params) {
        return fetchList(params);
    }

    /**
     * Runs on the UI thread after doInBackground, which is why every view and list change happens
     * in showResult.
     */
    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }
}
