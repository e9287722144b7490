// Stand-in for the YouTube player API's base activity: the YouTube app's player service can't be
// had here.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
