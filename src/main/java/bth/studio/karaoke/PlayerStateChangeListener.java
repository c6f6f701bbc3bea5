/*
 * Reacts to the player through the interface it implements. Of its six methods only c and d act,
 * and both do nothing unless the activity's recording flag is set. It shares the activity's
 * recorder, startTime and recording fields. d starts the recorder, and c asks whether to keep what
 * was recorded.
 */
package bth.studio.karaoke;

import android.widget.Toast;

import java.io.IOException;

class PlayerStateChangeListener implements com.google.android.youtube.player.h
    {
        final PlayerActivity activity;
        PlayerStateChangeListener(PlayerActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void a() {

        }

        @Override
        public void a(com.google.android.youtube.player.e reason) {

        }

        @Override
        public void a(String videoId) {

        }

        @Override
        public void b() {

        }

        /**
         * When this callback fires during a recording, the user is offered to save or delete the
         * take.
         */
        @Override
        public void c() {
            if (activity.recording)
                activity.showSaveDialog();
        }

        @Override
        public void d() {

            // Prepares and starts the recorder that PlayerActivity.onCreate configured. startTime
            // is set only after start() succeeds, and failures are just printed.
            if (activity.recording)
            {
                try
                {
                    // The toast is shown before prepare, so it appears even when starting the
                    // recorder then fails.
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.record_start), Toast.LENGTH_SHORT).show();
                    activity.recorder.prepare();
                    activity.recorder.start();
                    activity.startTime = System.currentTimeMillis();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }

    }
