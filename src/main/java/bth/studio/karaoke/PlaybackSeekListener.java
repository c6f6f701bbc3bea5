/*
 * Pauses seek bar updates while the user drags the thumb. On release it seeks the dialog's player
 * to the chosen position and starts a fresh progress timer.
 */
package bth.studio.karaoke;

import android.widget.SeekBar;

class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener
{

    final PlaybackDialog playerDialog;
    PlaybackSeekListener(final PlaybackDialog base) {
        playerDialog = base;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Cancelling the timer stops ticks from moving the thumb during the drag.
        this.playerDialog.progressTimer.cancel();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.playerDialog.mediaPlayer.seekTo(seekBar.getProgress());
        this.playerDialog.startProgressTimer();
    }

}
