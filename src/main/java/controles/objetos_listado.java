/*
 * Builds the view for one list item, chosen by a type string, and offers a small helper for flag
 * resource names. For "VIDEOS" it inflates a YouTube row, casts the item to video_youtube and
 * starts the player, which loads and plays that item's video once ready. "PAISES" and any other
 * string return null, so callers must handle a null view.
 */
package controles;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.dalretra.vr360.videos.R;

import utiles.defines;

public class objetos_listado extends YouTubeBaseActivity {


    /*
     * Retornamos la vista con cada objeto de un listado segun el tipo
     */
    public static View vDameObjt_Listado(Context cContext, String sOPC, Object objItemListado) {
        LayoutInflater mInflater = (LayoutInflater) cContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View vObjListado = null;

        switch (sOPC) {
            case "PAISES":
                break;

            case "VIDEOS":
                vObjListado = mInflater.inflate(R.layout.objeto_video_youtube, null);

                // The cast sits outside the try block, so passing any object other than a
                // video_youtube for "VIDEOS" throws ClassCastException to the caller.
                video_youtube objVideo = (video_youtube)objItemListado;

                try {
                    YouTubePlayerView youTubePlayerView = (YouTubePlayerView)vObjListado.findViewById(R.id.idYoutube_player);
                    YouTubePlayer.OnInitializedListener listener = new YouTubePlayer.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean b) {
                            // Runs once the player is ready. It loads the item's own video and
                            // starts playback at once.
                            player.loadVideo(objVideo.getURL());
                            player.play();
                        }

                        @Override
                        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult intRtdo) {
                        }
                    };
                    // Setup finishes later, through the listener; its failure callback does
                    // nothing, so only exceptions thrown right here get logged.
                    youTubePlayerView.initialize(defines.sAPI_KEY, listener);
                } catch (Exception e) {
                    Log.e("KK", "err: "+e);
                }
                break;
        }

        return vObjListado;
    }

    public static String sDameNombreFlag(String sFlag) {
        // Turns a file name into a resource-style name: empty becomes "null", the text is
        // lowercased and ".png" is removed, so "ES.png" yields "flag_es" and "" yields
        // "flag_null". A null argument throws.
        sFlag = (sFlag.equals("") ? "null" : sFlag).toLowerCase();
        String sFlagObtenido = sFlag.replace(".png", "");
        return ("flag_" + sFlagObtenido);
    }

    public static String sDameID_Listado(String sOPC, Object objItemListado) {
        return "";
    }

}
