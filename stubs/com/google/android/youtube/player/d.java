/*
 * Stand-in for the YouTube player library (see YouTubeBaseActivity): the player. a(h) and a(g)
 * register the listeners, a(String) loads a video by its id, a(boolean) sets full screen.
 */
package com.google.android.youtube.player;

public interface d {
    void a(h listener);

    void a(g listener);

    void a(String videoId);

    void a(boolean fullscreen);
}
