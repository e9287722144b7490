// Stand-in for the billing helper's SKU details (see IabHelper).
package com.dalretra.vr360.videos.util_billing;

public class SkuDetails {
    final String sSku;
    private final String sPrecio;

    /**
     * The real SkuDetails is parsed from the store's JSON; here the price is given as is.
     */
    public SkuDetails(String sku, String price) {
        sSku = sku;
        sPrecio = price;
    }

    public String getPrice() {
        return sPrecio;
    }
}
