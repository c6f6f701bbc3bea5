package bth.studio.karaoke;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
    final PlaybackDialog playerDialog;
    PlaybackCompletionListener(PlaybackDialog base)
    {
        playerDialog = base;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {

        this.playerDialog.mediaPlayer.seekTo(0);
        this.playerDialog.seekBar.setProgress(0);

        // After stop() and reset() the player is idle. It needs a new data source and prepare()
        // before it can play again.
        this.playerDialog.mediaPlayer.stop();
        this.playerDialog.mediaPlayer.reset();
        // A play tap then starts over on a new player instead of resuming the saved position.
        this.playerDialog.playbackPosition = 0;

        this.playerDialog.playButton.setBackgroundResource(R.drawable.play);

    }

}
