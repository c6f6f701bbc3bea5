/*
 * Lists the videos of one singer whose name and id arrive in the name and name1 extras. loadVideos
 * starts LoadSingerVideosTask with the current pageToken whenever a network is available. Without
 * one, it shows the error layout if nothing is listed yet. Scrolling, item taps and the retry
 * button go to listener classes that take this activity. showItemDialog builds an options dialog
 * with three actions whose listeners also take this activity.
 */
package bth.studio.karaoke;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bth.studio.BroadcastProcess;

import java.util.ArrayList;
import java.util.List;

import unnamed.FavoritesDatabase;
import unnamed.NetworkUtils;
import unnamed.VideoAdapter;

public class SingerActivity extends AppCompatActivity {
    /**
     * Raw list shared with the adapter. loadVideos checks it for emptiness when offline.
     */
    List videos;
    ListView videoList;
    AlertDialog optionsDialog;
    /**
     * Passed to every LoadSingerVideosTask run.
     */
    String pageToken = "";
    LinearLayout errorLayout;
    boolean canLoadMore = false;
    VideoAdapter adapter;
    ProgressBar footerProgress;
    FavoritesDatabase database;
    private Button retryButton;
    ProgressDialog loadingDialog;
    private TextView singerNameView;
    private String singerName;
    public  String singerId;
    /**
     * With a network, shows the list, hides the error layout, creates the list and adapter only if
     * they are absent, and starts a page load. Without one, the error layout replaces the list
     * only when no videos are held, so a list already on screen stays visible and only the toast
     * appears.
     */
    final void loadVideos() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            videoList.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            if (this.adapter == null) {
                videos = new ArrayList ();
                this.adapter = new VideoAdapter(this, videos);
            }

            new LoadSingerVideosTask(this).execute(pageToken);
            return;
        }
        if (videos == null || videos.isEmpty()) {
            videoList.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
        Toast.makeText(this, getResources().getString(R.string.connection_error_msg), Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog must not be null, because isShowing is called on it.
     */
    final void dismissDialog(ProgressDialog dialog) {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so closing
     * it needs a dismiss call; the dialog is kept in optionsDialog for that.
     */
    final void showItemDialog(final String videoName, final String videoId, final Object video) {
        final View customLayout = LayoutInflater.from(this).inflate(R.layout.custom_item_dialog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);

        final LinearLayout playRecorded = customLayout.findViewById(R.id.llRecord);
        final LinearLayout play = customLayout.findViewById(R.id.llSing);
        final LinearLayout like = customLayout.findViewById(R.id.llLike);

        // The record and sing rows receive the video's name and id, while the favorite row
        // receives the video object itself.
        playRecorded.setOnClickListener(new RecordedPlayClickListener(this, videoName, videoId));
        play.setOnClickListener(new PlayClickListener(this, videoName, videoId));
        like.setOnClickListener(new FavoriteClickListener(this, video));

        dialogBuilder.setView(customLayout);
        optionsDialog = dialogBuilder.create();
        optionsDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.singer_activity);
        this.database = new FavoritesDatabase(this);
        BroadcastProcess.loadBanner(this,findViewById(R.id.liner_ads), "YOUR_FACEBOOK_PLACEMENT_ID", "YOUR_ADMOB_AD_UNIT_ID");
        videoList = findViewById( R.id.listVideo);
        errorLayout = findViewById( R.id.layout_error);
        retryButton = findViewById(R.id.btnTryAgain);
        singerNameView = findViewById(R.id.textViewNameSinger);
        videoList.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        singerName = this.getIntent().getStringExtra("name");
        singerId = this.getIntent().getStringExtra("name1");
        singerNameView.setText(singerName);

        loadVideos();

        // Create a footer page load progress bar
        View footerView = getLayoutInflater().inflate(R.layout.footer_view,
                null);
        footerProgress = footerView.findViewById(R.id.progressBar);
        videoList.addFooterView(footerView);
        footerProgress.setVisibility(View.GONE);

        // Initialize a new video list and its adapter
        videos = new ArrayList ();
        this.adapter = new VideoAdapter(this, videos);

        // The scroll, item and retry listeners each receive this activity so they can reach its
        // fields.
        videoList.setOnScrollListener(new SingerScrollListener(this));

        videoList.setOnItemClickListener(new SingerItemClickListener(this));

        retryButton.setOnClickListener(new SingerRefreshListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
