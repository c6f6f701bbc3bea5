/*
 * Plays back a saved recording inside a dialog. The constructor prepares and starts a MediaPlayer
 * at once, and a progress timer drives the seek bar and time label during playback.
 * playbackPosition decides between resuming and restarting: onClick pauses and stores the
 * position, resumes from it, or builds a new player when it is 0. PlaybackCompletionListener,
 * PlaybackSeekListener and PlaybackProgressTimer read and change this dialog's player, seek bar
 * and fields directly.
 */
package bth.studio.karaoke;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

/**
 * Plays the recording whose path is in RecordFragment.recordPath and shows RecordFragment.recordName
 * as the title. Both static fields must be set before this dialog is built.
 */
@SuppressLint("NewApi")
public class PlaybackDialog extends Dialog implements View.OnClickListener
{
    /**
     * Track length in milliseconds from getDuration. It is also the seek bar maximum, so bar
     * progress is measured in milliseconds.
     */
    int duration;
    /**
     * Position in milliseconds saved at pause. A value of 0 makes the next play tap build a new
     * player instead of seeking.
     */
    int playbackPosition = 0;
    public SeekBar seekBar;
    public Button playButton;
    public Button shareButton;
    public TextView nameView;
    CountDownTimer progressTimer;
    MediaPlayer mediaPlayer;
    public TextView timeView;

    public PlaybackDialog(Context context) {

        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        setContentView( R.layout.dialog_playrecord);

        seekBar = findViewById( R.id.seekBar);
        playButton = findViewById( R.id.buttonPlay);
        shareButton = findViewById(R.id.buttonShare);
        nameView = findViewById(R.id.tvName);
        nameView.setText(RecordFragment.recordName);
        timeView = findViewById( R.id.textViewNowTime);
        mediaPlayer = new MediaPlayer();
        // If setup or start throws, the stack trace is printed and the dialog still opens with the
        // pause icon and all listeners attached.
        try {
            mediaPlayer.setDataSource(RecordFragment.recordPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            duration = mediaPlayer.getDuration();
            playbackPosition = mediaPlayer.getCurrentPosition();
            seekBar.setMax(duration);
            seekBar.setProgress(0);
            startProgressTimer();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        playButton.setBackgroundResource(R.drawable.pause);
        playButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this));
        // The completion listener belongs to this player object only, which is why the rebuild
        // path in onClick sets it again on the new player.
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
    }


    //time count
    public void startProgressTimer()
    {
        // Runs for the full track length and ticks every 100 ms. Each call creates a new timer and
        // stores it in progressTimer, which is where PlaybackSeekListener cancels it.
        progressTimer = new PlaybackProgressTimer(this,mediaPlayer.getDuration(), 100);
        progressTimer.start();
    }


    @Override
    public void onBackPressed()
    {
        // super closes the dialog, and the player is stopped afterwards.
        super.onBackPressed();
        mediaPlayer.stop();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.buttonPlay:
                try
                {
                    // Example: pausing at 42,300 ms stores 42300, and the next tap seeks there and
                    // starts again.
                    if(mediaPlayer.isPlaying())
                    {
                        mediaPlayer.pause();

                        playbackPosition  = mediaPlayer.getCurrentPosition();
                        playButton.setBackgroundResource(R.drawable.play);
                    }
                    else
                    {
                        // The completion listener sets 0 after resetting the player. A reset
                        // player needs a new data source and prepare before it can start, so a
                        // fresh player is built from recordPath instead.
                        if (playbackPosition==0)
                        {
                            // The old player is released before its field is replaced, so it
                            // cannot be reached afterwards.
                            mediaPlayer.release();
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
                            mediaPlayer.setDataSource(RecordFragment.recordPath);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            duration = mediaPlayer.getDuration();
                            playbackPosition = mediaPlayer.getCurrentPosition();
                            seekBar.setMax(duration);
                            seekBar.setProgress(0);
                            startProgressTimer();
                        }
                        else
                        {
                            mediaPlayer.seekTo(playbackPosition);
                            mediaPlayer.start();
                        }

                        playButton.setBackgroundResource(R.drawable.pause);
                    }
                }catch (Exception e)
                {
                    // On any failure the error is logged and the button icon is left as it was.
                    Log.e("Loi",e.toString());
                }
                break;
            case R.id.buttonShare:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/*");
                // The authority string must match a FileProvider authority declared for this app,
                // otherwise getUriForFile throws. The read-grant flag lets the receiving app open
                // the content URI.
                Uri contentUri = FileProvider.getUriForFile(getContext(), "com.myfileprovider", new File(RecordFragment.recordPath));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, contentUri);
                getContext().startActivity(Intent.createChooser(shareIntent, "Share"));
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops playback.
        mediaPlayer.stop();
    }
}
