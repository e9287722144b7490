// Stand-in for AdMob's interstitial: AdMob can't be reached here. loadAd loads it at once; show
// shows it once, as a plain full-screen placeholder that Back closes.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd {
    private final Context miContexto;
    private boolean bCargado = false;

    public InterstitialAd(Context context) {
        miContexto = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        bCargado = true;
    }

    public boolean isLoaded() {
        return bCargado;
    }

    /**
     * Shows the placeholder even when not loaded, whereas the real ad then shows nothing;
     * publi_admob checks isLoaded first.
     */
    public void show() {
        bCargado = false;
        TextView tvAnuncio = new TextView(miContexto);
        tvAnuncio.setBackgroundColor(0xFFFFC107);
        tvAnuncio.setTextColor(0xFF000000);
        tvAnuncio.setGravity(Gravity.CENTER);
        tvAnuncio.setText("AD");
        Dialog dAnuncio = new Dialog(miContexto, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dAnuncio.setContentView(tvAnuncio);
        dAnuncio.show();
    }
}
