// Stand-in for AdMob's ad size (in dp).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int iAncho;
    final int iAlto;

    public AdSize(int width, int height) {
        iAncho = width;
        iAlto = height;
    }
}
