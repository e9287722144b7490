/*
 * Gives a single static network check that asks the system ConnectivityManager through any
 * Context.
 */
package utiles;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Reachability {

    // Whether the active network is connected
    public static boolean isOnline(Context cContext) {
        ConnectivityManager cm = (ConnectivityManager) cContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, which counts as
        // offline.
        NetworkInfo niRed = cm.getActiveNetworkInfo();
        return niRed != null && niRed.isConnected();
    }
}
