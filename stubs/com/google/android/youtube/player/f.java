/*
 * Stand-in for the YouTube player library (see YouTubeBaseActivity): hears how the player's
 * initialisation ended, a(provider, result) on failure, a(provider, player, wasRestored) on success.
 */
package com.google.android.youtube.player;

public interface f {
    void a(i provider, c result);

    void a(i provider, d player, boolean wasRestored);
}
