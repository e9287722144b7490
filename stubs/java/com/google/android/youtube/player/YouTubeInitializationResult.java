// Stand-in for the YouTube player API's initialization result (initialising always succeeds here).
package com.google.android.youtube.player;

/**
 * Only SUCCESS exists here; the real enum also lists failure reasons.
 */
public enum YouTubeInitializationResult {
    SUCCESS
}
