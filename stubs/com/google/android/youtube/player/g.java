/*
 * Stand-in for the YouTube player library (see YouTubeBaseActivity): the player's playback events.
 * The stand-in player plays nothing, so it reports none of them.
 */
package com.google.android.youtube.player;

public interface g {
    void a();

    void a(int value);

    void a(boolean value);

    void b();

    void c();
}
