/* Stand-in for the YouTube player library (see YouTubeBaseActivity): a playback error's reason. */
package com.google.android.youtube.player;

public enum e {
}
