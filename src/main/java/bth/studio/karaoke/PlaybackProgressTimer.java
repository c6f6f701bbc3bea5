/*
 * On every 100 ms tick, copies the dialog player's current position into the seek bar and writes
 * position / duration into the time label. onFinish does nothing.
 */
package bth.studio.karaoke;

import android.os.CountDownTimer;

import unnamed.TimeUtils;

class PlaybackProgressTimer extends CountDownTimer
{

    final PlaybackDialog playerDialog;
    PlaybackProgressTimer(final PlaybackDialog base,final long millisInFuture,long countDownInterval) {
        super(millisInFuture, countDownInterval);
        playerDialog = base;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Both values are in milliseconds, matching the seek bar maximum, which is set to
        // duration.
        playerDialog.seekBar.setProgress(this.playerDialog.mediaPlayer.getCurrentPosition());
        this.playerDialog.timeView.setText( TimeUtils.formatMillis(this.playerDialog.mediaPlayer.getCurrentPosition())+" / "+ TimeUtils.formatMillis(this.playerDialog.duration));
    }
}
