/*
 * Fills a banner container. With the premium flag passed at construction, the container is hidden;
 * otherwise a new AdMob banner view is added to it and asked to load.
 */
package utiles;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * AdMob banners. With bOcultarPubli (premium users) the banner's place is hidden instead.
 */
public class publi {
    private Context miContexto;
    private Boolean bOcultarPubli;

    public publi(Context cContext, Boolean pOcultarPubli) {
        miContexto = cContext;
        bOcultarPubli = pOcultarPubli;
    }

    // sPantalla, iNumBanner and rlContenedor are taken from the callers and not used here.
    public void CargaBanner(LinearLayout llBanner, String sPantalla, int iNumBanner, RelativeLayout rlContenedor) {
        // The flag is a Boolean object, so it must not be null: unboxing it here would throw.
        if (bOcultarPubli) {
            llBanner.setVisibility(View.GONE);
            return;
        }
        // Each call creates a new AdView, so a second call on the same container adds a second
        // banner.
        AdView adView = new AdView(miContexto);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(defines.sBANNER_ADMOB_ID);
        llBanner.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
