// Stand-in for the in-app billing helper: Google Play's billing service can't be had here.
// It answers unpaid: setup succeeds, the inventory holds no purchase and no price, and a purchase
// flow fails. Only a test's own call to ponCompraDePrueba gives it a purchase or a price.
package com.dalretra.vr360.videos.util_billing;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class IabHelper {
    private static Purchase compraPrueba = null;
    private static SkuDetails detallesPrueba = null;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** For tests only: the purchase and SKU details the store reports from now on (null: none). */
    public static void ponCompraDePrueba(Purchase compra, SkuDetails detalles) {
        compraPrueba = compra;
        detallesPrueba = detalles;
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(true));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        // Calls back at once on the calling thread with ponCompraDePrueba's values and ignores
        // both SKU arguments; the real helper queries on a background thread.
        listener.onQueryInventoryFinished(new IabResult(true), new Inventory(compraPrueba, detallesPrueba));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String payload) {
        // The payload argument is ignored.
        if (compraPrueba != null && compraPrueba.getSku().equals(sku))
            listener.onIabPurchaseFinished(new IabResult(true), compraPrueba);
        else
            listener.onIabPurchaseFinished(new IabResult(false), null);
    }

    public void dispose() {
    }
}
