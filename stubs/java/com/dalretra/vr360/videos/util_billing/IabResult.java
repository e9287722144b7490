// Stand-in for the billing helper's result (see IabHelper).
package com.dalretra.vr360.videos.util_billing;

public class IabResult {
    private final boolean bExito;

    /**
     * Holds only a success flag, while the real IabResult holds a response code and a message.
     */
    IabResult(boolean exito) {
        bExito = exito;
    }

    public boolean isSuccess() {
        return bExito;
    }

    public boolean isFailure() {
        return !bExito;
    }
}
