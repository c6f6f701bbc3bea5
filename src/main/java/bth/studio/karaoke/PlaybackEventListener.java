/*
 * Gives each of the five methods of the interface it implements an empty body, so none of its
 * callbacks changes the activity or any other state; the activity is only stored.
 */
package bth.studio.karaoke;

/**
 * Every callback is a no-op. Playback events don't affect recording or the activity.
 */
class PlaybackEventListener implements com.google.android.youtube.player.g
    {

        final PlayerActivity activity;
        PlaybackEventListener(PlayerActivity activity)
        {
            this.activity = activity;
        }
        @Override
        public void a() {

        }

        @Override
        public void a(int value) {

        }

        @Override
        public void a(boolean value) {

        }

        @Override
        public void b() {

        }

        @Override
        public void c() {

        }

    }
