// Stand-in for the YouTube player API's thumbnail loader: no thumbnail can be fetched here, so
// setVideo shows a plain placeholder and reports it loaded on a later turn of the main looper.
package com.google.android.youtube.player;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

public class YouTubeThumbnailLoader {
    private final YouTubeThumbnailView vista;
    private OnThumbnailLoadedListener oyente;

    /**
     * Only one reason here; the real enum has several.
     */
    public enum ErrorReason {
        NETWORK_ERROR
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);
        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        vista = view;
    }

    /**
     * Shows a fixed colour instead of fetching a thumbnail, and never reports onThumbnailError.
     */
    public void setVideo(final String videoId) {
        vista.setImageDrawable(new ColorDrawable(0xFF7B1FA2));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (oyente != null)
                    oyente.onThumbnailLoaded(vista, videoId);
            }
        });
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        oyente = listener;
    }

    public void release() {
        oyente = null;
    }
}
