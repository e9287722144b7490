/*
 * Background task that, when the device is online, downloads four JSON video lists over HTTP,
 * parses each into video_youtube items and stores them in the static lists of datos.
 * doInBackground runs off the UI thread and returns "OK", "NOOK" or "ERROR", and onPostExecute
 * then reports to the listener on the UI thread. Section labels come from string resources, so the
 * Context given to the constructor must stay usable while the task runs.
 */
package utiles;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dalretra.vr360.videos.R;

import controles.video_youtube;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class AsyncReader extends AsyncTask<String, Void, String> {
    interfaceOyenteLector oyente;
    Context miContexto;

    boolean bError;

    public AsyncReader(interfaceOyenteLector listener, Context ctx) {
        oyente = listener;
        bError = false;

        miContexto = ctx;
    }

    protected String doInBackground(String... parametros) {
        String sRtdo = "OK";

        // bError is reset on each run and becomes true only when Reachability reports offline. A
        // caught exception sets the result to "ERROR" but leaves bError false, so the listener
        // gets onEjecucionCorrecta("ERROR") rather than onFalloEjecucion.
        bError = false;
        try {
            if (!Reachability.isOnline(miContexto))
                bError = true;
            else
                sRtdo = primeraCarga();

            if (bError)
                sRtdo = "ERROR";

        } catch (IOException ex) {
            sRtdo = "ERROR";
        } catch (Exception ex) {
            sRtdo = "ERROR";
        } catch (Throwable ex) {
        }

        return sRtdo;
    }

    /**
     * Runs on the UI thread after doInBackground; with a null listener the result is dropped
     * without notice.
     */
    protected void onPostExecute(String output) {
        if (oyente != null) {
            if (!bError)
                oyente.onEjecucionCorrecta(output);
            else
                oyente.onFalloEjecucion();
        }
    }


    // Carga las listas de videos de cada tipo; devuelve "OK" o "NOOK"
    private String primeraCarga() throws IOException, Exception {
        // requestJSON returns null on HTTP or parse failures instead of throwing, so a failed list
        // is stored as null in datos while this still returns "OK". "NOOK" comes back only if
        // something throws out of requestJSON, for example when closing the stream fails.
        String sOutput = "NOOK";

        try {
            // The four requests run one after another on this background thread, so their waits
            // add up.
            datos.alVideos_TOP = requestJSON("", defines.sURL_Videos + "horror_top.json");
            datos.alVideos_SHORTFILMS = requestJSON(defines.TIPO_VIDEO_SHORTFILMS, defines.sURL_Videos + "horror_shortfilms.json");
            datos.alVideos_TRAILERS = requestJSON(defines.TIPO_VIDEO_TRAILERS, defines.sURL_Videos + "horror_videos_trailers.json");
            datos.alVideos_TVSHOWS = requestJSON(defines.TIPO_VIDEO_TVSHOWS, defines.sURL_Videos + "horror_tv.json");

            sOutput = "OK";
        } catch (Exception ex) {
        }

        return sOutput;
    }


    /**
     * Given a URL, establishes an HttpUrlConnection, retrieves
     * the JSON content and parses it into a list of videos.
     * @param TIPO
     * @param sURL
     * @return ArrayList of videos, or null on error
     * @throws java.io.IOException
     */
    private ArrayList<video_youtube> requestJSON(String TIPO, String sURL) throws IOException, Exception {
        ArrayList<video_youtube> listaVIDEOS = null;

        InputStream isContenidoJSON = null;
        HttpURLConnection conn = null;
        try {
            URL urlAux = new URL(sURL);

            // The multi-argument URI constructor quotes characters that are not legal in a URI,
            // such as spaces in the path, before the connection is opened.
            URI uri = new URI(urlAux.getProtocol(), urlAux.getUserInfo(), urlAux.getHost(), urlAux.getPort(),
                    urlAux.getPath(), urlAux.getQuery(), urlAux.getRef());
            /*
             * Don't do your network operations in UI thread.
             * This method gets called from AsyncTask.
             */
            conn = (HttpURLConnection)uri.toURL().openConnection();
            // The read timeout limits each wait for data to 20 s and the connect timeout limits
            // connection setup to 40 s. Either one expiring throws an exception that is caught
            // below, which makes the list null.
            conn.setReadTimeout(20000 /*milliseconds*/);
            conn.setConnectTimeout(40000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);

            conn.connect();

            int iResp = conn.getResponseCode();

            // Any status other than 200, such as 204 or 404, returns null; the finally block still
            // closes the stream and disconnects.
            if (iResp != HttpURLConnection.HTTP_OK)
                return null;

            isContenidoJSON = conn.getInputStream();
            String JSON = grales.convertStreamToString(isContenidoJSON);
            if (JSON != null) {
                // Extrae el contenido de los nodos
                listaVIDEOS = getVideos(TIPO, JSON);
            }
        } catch (XmlPullParserException ex) {
            listaVIDEOS = null;
        } catch(Exception ex) {
            listaVIDEOS = null;
        } finally {
            if (isContenidoJSON != null) {
                isContenidoJSON.close();
            }
            if (conn != null)
                conn.disconnect();
        }

        return listaVIDEOS;
    }

    private ArrayList<video_youtube> getVideos(String TIPO, String sJSON_DATA) {

        // Leer idioma del sistema
        String sLang = Locale.getDefault().getDisplayLanguage();
        // Spanish is detected from the language name as written in the default locale: a device
        // set to es_ES gives "español", which matches, while en_US gives "English", which selects
        // "tit_en".
        boolean bIdioma_ES = sLang.toLowerCase().startsWith("esp");

        JSONArray lVIDEOS;

        ArrayList<video_youtube> alVIDEOS = new ArrayList<video_youtube>();

        try {
            // A body that is not a JSON array throws here and is logged below, and the method then
            // returns an empty list, not null.
            lVIDEOS = new JSONArray(sJSON_DATA);

            //iterating videos
            for (int i = 0; i < lVIDEOS.length(); i++) {
                JSONObject jsonVideo = lVIDEOS.getJSONObject(i);

                // This read is outside the inner try, so an item without "seccion" ends the whole
                // loop and keeps only the items already added.
                String sSeccion = jsonVideo.getString("seccion");

                // A failure in the other fields skips only this item; for example, an item lacking
                // "tit_es" is dropped on Spanish devices but kept on others.
                try {
                    // Añadir el VIDEO al array
                    alVIDEOS.add(
                            new video_youtube(
                                    jsonVideo.getInt("id"),
                                    jsonVideo.getString("cod"),
                                    getSeccion(sSeccion),
                                    jsonVideo.getString(bIdioma_ES ? "tit_es" : "tit_en")
                            )
                    );

                } catch (Exception ex) {
                    Log.e("getVideos", "Exception:" + ex.toString());
                }
            }
        } catch (Exception ex) {
            Log.e("getVideos", "Exception:" + ex.toString());
        }

        return alVIDEOS;
    }


    //------------------------------------
    public interface interfaceOyenteLector {
        void onEjecucionCorrecta(String output);
        void onFalloEjecucion();
    }
    //------------------------------------

    private String getSeccion(String TIPO) {
        // Maps a section code from the JSON to a localized label; any code not listed, including
        // an empty one, falls back to the EXPERIENCE label.
        switch (TIPO) {
            case "TRAILER":
                return miContexto.getResources().getString(R.string.titSeccion_TRAILER);
            case "SHORTFILM":
                return miContexto.getResources().getString(R.string.titSeccion_SHORTFILM);
            case "TVSHOW":
                return miContexto.getResources().getString(R.string.titSeccion_TVSHOW);

            case "TRAILER_HORROR":
                return miContexto.getResources().getString(R.string.titSeccion_TRAILER_HORROR);
            case "TRAILER_SCIFI":
                return miContexto.getResources().getString(R.string.titSeccion_TRAILER_SCIFI);
            case "TRAILER_ANIMATION":
                return miContexto.getResources().getString(R.string.titSeccion_TRAILER_ANIMATION);

            case "SHORTFILM_HORROR":
                return miContexto.getResources().getString(R.string.titSeccion_SHORTFILM_HORROR);
            case "SHORTFILM_SCIFI":
                return miContexto.getResources().getString(R.string.titSeccion_SHORTFILM_SCIFI);
            case "SHORTFILM_ANIMATION":
                return miContexto.getResources().getString(R.string.titSeccion_SHORTFILM_ANIMATION);

            case "TVSHOW_HORROR":
                return miContexto.getResources().getString(R.string.titSeccion_TVSHOW_HORROR);
            case "TVSHOW_SCIFI":
                return miContexto.getResources().getString(R.string.titSeccion_TVSHOW_SCIFI);
            case "TVSHOW_ANIMATION":
                return miContexto.getResources().getString(R.string.titSeccion_TVSHOW_ANIMATION);
            default:
                return miContexto.getResources().getString(R.string.titSeccion_EXPERIENCE);
        }
    }
}
