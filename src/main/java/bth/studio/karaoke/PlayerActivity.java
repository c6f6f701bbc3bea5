/*
 * Shows one YouTube video in a YouTubePlayerView and, in recording mode, records microphone audio
 * to a file under KaraokeOnline on external storage. The isRecorded extra picks the mode in
 * onCreate. Recording mode sets up a MediaRecorder and locks landscape, while plain mode fetches
 * the video's details with VideoInfoTask. A tap on the record button can also start recording
 * later. While recording, back opens a save prompt whose buttons hand off to SaveRecordListener or
 * DeleteRecordListener, which both read this activity's fields and finish it.
 */
package bth.studio.karaoke;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayerView;

import java.io.File;
import java.io.IOException;

import unnamed.ApiConfig;
import unnamed.FavoritesDatabase;
import unnamed.NetworkUtils;
import unnamed.Record;
import unnamed.VideoDetails;

public class PlayerActivity extends YouTubeBaseActivity implements View.OnClickListener,
        com.google.android.youtube.player.f {
    AlertDialog saveDialog;
    AlertDialog.Builder saveDialogBuilder;
    File recordDir;
    private YouTubePlayerView youtubePlayerView;
    MediaRecorder recorder;
    /**
     * Set only when the KaraokeOnline directory exists or could be created. It is read by the
     * recorder and by both save prompt listeners.
     */
    String outputPath = null;
    TextView titleView;
    TextView descriptionView;
    TextView viewCountView;
    VideoDetails videoInfo = new VideoDetails();
    FavoritesDatabase recordDatabase;
    Record recordInfo;
    /**
     * Wall-clock milliseconds taken when the recorder starts in onClick. SaveRecordListener
     * subtracts it from the current time to get recordDuration.
     */
    long startTime;
    long recordDuration;
    ImageView recordButton;
    /**
     * True from onCreate in recording mode, or after a successful start in onClick. It decides
     * whether back shows the save prompt.
     */
    boolean recording;

    private com.google.android.youtube.player.g playbackEventListener = new PlaybackEventListener(this);
    private com.google.android.youtube.player.h playerStateChangeListener = new PlayerStateChangeListener(this);

    /**
     * Builds a new dialog on each call and overwrites saveDialog, which both listeners dismiss.
     */
    public void showSaveDialog() {
        saveDialogBuilder = new AlertDialog.Builder(this);
        saveDialogBuilder.setMessage(getApplicationContext().getResources().getString(R.string.save_record));
        saveDialogBuilder.setNegativeButton(this.getString(R.string.button_no), new DeleteRecordListener(this));
        saveDialogBuilder.setPositiveButton(this.getString(R.string.button_yes), new SaveRecordListener(this));
        saveDialog = saveDialogBuilder.create();
        saveDialog.show();
    }

    @Override
    public void a(com.google.android.youtube.player.i provider, com.google.android.youtube.player.c result) {
    }

    @Override
    public void a(com.google.android.youtube.player.i provider, com.google.android.youtube.player.d player,
            boolean wasRestored) {
        player.a(playerStateChangeListener);
        player.a(playbackEventListener);
        // The two listeners are registered on every call, including restored ones. The intent's
        // videoId extra is passed only when wasRestored is false.
        if (!wasRestored) {
            player.a(getIntent().getStringExtra("videoId"));
            if (this.recording) {
                player.a(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Dismissing first means repeated back presses leave at most one prompt on screen, because
        // showSaveDialog overwrites the field.
        if (this.saveDialog != null && this.saveDialog.isShowing()) {
            this.saveDialog.dismiss();
        }
        // While recording, back does not call super. A prompt button finishes the activity
        // instead.
        if (this.recording) {
            showSaveDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Taps while recording do nothing. A new recording starts only from the stopped state.
        if (!this.recording) {
            boolean rtn;
            if (this.recordDir.exists()) {
                rtn = true;
            } else {
                rtn = this.recordDir.mkdir();
            }
            if (rtn) {
                // Example: a name extra of Song gives <external storage>/KaraokeOnline/Song.mp3,
                // so the same name always maps to the same path.
                this.outputPath = Environment.getExternalStorageDirectory() + File.separator
                        + "KaraokeOnline/" + getIntent().getStringExtra("name") + ".mp3";
            }

            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(outputPath);
            try {
                // The toast appears before prepare, so it shows even if prepare or start throws.
                // In that case recording stays false and a later tap tries again.
                Toast.makeText(this.getApplicationContext(),
                        getString(R.string.record_start), Toast.LENGTH_SHORT).show();
                recorder.prepare();
                recorder.start();
                // startTime is taken only after start has succeeded.
                startTime = System.currentTimeMillis();
                this.recording = true;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);


        this.recordDatabase = new FavoritesDatabase(this);
        youtubePlayerView = findViewById(R.id.youtubePlayer);
        youtubePlayerView.a(ApiConfig.apiKey, this);
        titleView = findViewById(R.id.tv_video_title);
        descriptionView = findViewById(R.id.tv_video_description);
        viewCountView = findViewById(R.id.tv_video_viewCount);
        // In recording mode the recorder is only configured here. PlayerStateChangeListener prepares
        // and starts it later.
        this.recording = getIntent().getBooleanExtra("isRecorded",false);
        recordButton = findViewById(R.id.im_record);
        recordButton.setOnClickListener(this);
        recordDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + "KaraokeOnline");
        if (recording)
        {
            boolean rtn;
            if (recordDir.exists()) {
                rtn = true;
            }
            else
            {
                rtn = recordDir.mkdir();
            }
            if (rtn) {
                this.outputPath = Environment.getExternalStorageDirectory() + File.separator
                        + "KaraokeOnline/" + getIntent().getStringExtra("name") + ".mp3";
            }
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(outputPath);
            // Landscape is requested only in recording mode.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else
        {
            // Details load only when a network is available. Otherwise a toast appears and the
            // text views keep their layout values.
            if (NetworkUtils.isNetworkAvailable(this)) {
                new VideoInfoTask(this).execute(getIntent().getStringExtra("videoId"));
            } else
                Toast.makeText(this.getApplicationContext(),
                        getResources().getString(R.string.connection_error_msg),
                        Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity's window.
        if ((this.saveDialog != null) && (this.saveDialog.isShowing()))
            this.saveDialog.dismiss();
        // A recorder that SaveRecordListener did not stop and release is released here, so the
        // microphone is not held after the screen is gone.
        if (this.recorder != null)
            this.recorder.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen closes the save prompt but does not stop the recorder. Pressing back
        // while still recording shows a fresh prompt.
        if ((this.saveDialog != null) && (this.saveDialog.isShowing()))
            this.saveDialog.dismiss();
    }
}
