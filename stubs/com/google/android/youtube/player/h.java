/*
 * Stand-in for the YouTube player library (see YouTubeBaseActivity): the player's state changes,
 * a() loading, a(String) loaded, a(e) error, b() ad started, c() video ended, d() video started.
 */
package com.google.android.youtube.player;

public interface h {
    void a();

    void a(String videoId);

    void a(e reason);

    void b();

    void c();

    void d();
}
