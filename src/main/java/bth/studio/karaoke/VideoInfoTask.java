/*
 * Fetches one video's details on a background thread into PlayerActivity.videoInfo and keeps the
 * HTTP status. Back on the UI thread, an OK status fills the title, the linkified description and
 * the view line. Any other status shows an error toast.
 */
package bth.studio.karaoke;

import android.os.AsyncTask;
import android.widget.Toast;

import java.net.HttpURLConnection;

import unnamed.LinkUtils;
import unnamed.VideoDetails;
import unnamed.YoutubeRequests;

class VideoInfoTask extends AsyncTask<String, Void, VideoDetails> {
    final PlayerActivity activity;

    VideoInfoTask(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Set in the background step and read in onPostExecute, which AsyncTask runs after it.
     */
    private int responseCode = 0;

    protected VideoDetails fetchVideoInfo(String[] params) {
        this.responseCode = YoutubeRequests.getVideoInfo(activity.videoInfo, params[0]);
        return activity.videoInfo;
    }

    @Override
    protected void onPostExecute(VideoDetails videoDetails) {
        super.onPostExecute(videoDetails);
        if (this.responseCode == HttpURLConnection.HTTP_OK) {
            this.activity.titleView.setText(videoDetails.getTitle());
            LinkUtils.linkifyText(this.activity.descriptionView, videoDetails.getDescription(), this.activity);
            // Example: a count of 1200 gives "1200 views   " followed by the published date.
            this.activity.viewCountView.setText(videoDetails.getViewCount() + " views   " + videoDetails.getPublishedAt());
        } else {
            Toast.makeText(this.activity.getApplicationContext(), activity.getResources().getString(R.string.msg_get_info_video_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected VideoDetails doInBackground(String[] params) {
        return fetchVideoInfo(params);
    }
}
