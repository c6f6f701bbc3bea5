/*
 * Stand-in for the YouTube player library's player view (see YouTubeBaseActivity). It shows no
 * video: a(apiKey, listener) hands the listener a player once the caller's onCreate has run, and
 * that player reports a loaded video as loading, loaded and started, then as ended once
 * PLAYING_TIME has passed on the main looper.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements i {
    public static final long PLAYING_TIME = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * The key is never checked and success always follows, with wasRestored false, whereas the
     * library can report a failed start through the listener's result overload.
     */
    public void a(String apiKey, final f listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(YouTubePlayerView.this, new Player(), false);
            }
        });
    }

    private class Player implements d {
        private h stateListener;

        @Override
        public void a(h listener) {
            stateListener = listener;
        }

        @Override
        public void a(g listener) {
        }

        @Override
        public void a(boolean fullscreen) {
        }

        @Override
        public void a(String videoId) {
            stateListener.a();
            stateListener.a(videoId);
            stateListener.d();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stateListener.c();
                }
            }, PLAYING_TIME);
        }
    }
}
