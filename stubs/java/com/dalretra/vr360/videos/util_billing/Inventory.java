// Stand-in for the billing helper's inventory (see IabHelper): at most one purchase and one SKU.
package com.dalretra.vr360.videos.util_billing;

public class Inventory {
    private final Purchase compra;
    private final SkuDetails detalles;

    Inventory(Purchase compra, SkuDetails detalles) {
        this.compra = compra;
        this.detalles = detalles;
    }

    public Purchase getPurchase(String sku) {
        return compra != null && compra.getSku().equals(sku) ? compra : null;
    }

    public SkuDetails getSkuDetails(String sku) {
        return detalles != null && detalles.sSku.equals(sku) ? detalles : null;
    }
}
