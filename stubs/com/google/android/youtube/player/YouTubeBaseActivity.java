/*
 * Stand-in for the YouTube player library, which no registry serves and which plays through the
 * YouTube app, a host these machines lack. The player's activity is a plain Activity here.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
