/* Stand-in for the YouTube player library (see YouTubeBaseActivity): the initialisation result. */
package com.google.android.youtube.player;

public enum c {
}
