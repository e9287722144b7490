// Stand-in for the billing helper's purchase (see IabHelper).
package com.dalretra.vr360.videos.util_billing;

public class Purchase {
    private final String sSku;
    private final String sPayload;

    /**
     * The real Purchase is parsed from the store's JSON and signature; this one takes the SKU and
     * payload as given.
     */
    public Purchase(String sku, String developerPayload) {
        sSku = sku;
        sPayload = developerPayload;
    }

    public String getSku() {
        return sSku;
    }

    public String getDeveloperPayload() {
        return sPayload;
    }
}
