// Stand-in for AdMob's banner view: AdMob can't be reached here, so a loaded banner is a plain
// placeholder of the banner's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize tam;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        tam = adSize;
    }

    /**
     * The id is ignored, while the real AdView refuses loadAd until an ad unit id is set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        float fDensidad = getResources().getDisplayMetrics().density;
        setWidth((int) (tam.iAncho * fDensidad));
        setHeight((int) (tam.iAlto * fDensidad));
        setBackgroundColor(0xFFFFC107);
        setTextColor(0xFF000000);
        setGravity(Gravity.CENTER);
        setText("AD");
    }
}
