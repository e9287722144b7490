// Stand-in for the YouTube player API's player: no video can be played here, so the player view
// shows which video it was given and whether it plays.
package com.google.android.youtube.player;

public class YouTubePlayer {
    private final YouTubePlayerView vista;
    private String sVideo = "";

    public interface Provider {
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    YouTubePlayer(YouTubePlayerView view) {
        vista = view;
    }

    /**
     * Only shows text here, whereas the real loadVideo also starts playback.
     */
    public void loadVideo(String videoId) {
        sVideo = videoId;
        vista.setText("Loaded: " + sVideo);
    }

    public void play() {
        vista.setText("Playing: " + sVideo);
    }
}
