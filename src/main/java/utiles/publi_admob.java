/*
 * Wraps one interstitial per instance. A caller must call CargaInterstitial before
 * displayInterstitial can show anything.
 */
package utiles;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * AdMob interstitial for one ad unit: CargaInterstitial loads it, displayInterstitial shows it once
 * loaded.
 */
public class publi_admob {
    private InterstitialAd interstitial;

    // The third parameter is passed as null by its caller and not used here.
    public publi_admob(Context cContext, String sAdUnitId, Object oExtra) {
        interstitial = new InterstitialAd(cContext);
        interstitial.setAdUnitId(sAdUnitId);
    }

    public void CargaInterstitial() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void displayInterstitial() {
        // When the ad is not loaded yet, the call is skipped and nothing is queued for later.
        if (interstitial.isLoaded())
            interstitial.show();
    }
}
