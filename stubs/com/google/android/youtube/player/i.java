/* Stand-in for the YouTube player library (see YouTubeBaseActivity): the player's provider. */
package com.google.android.youtube.player;

public interface i {
}
