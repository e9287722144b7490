/*
 * Holds app-wide purchase flags and a price string in one lazily created shared instance reached
 * through getInstance. The Booleans and the String stay null until some caller sets them, so
 * readers such as the premium panel depend on the setters having run first.
 */
package com.dalretra.vr360.videos;

public class globals {
    private Boolean bEsPremium;
    private Boolean bEsPeriodoPruebas;
    private Boolean bEsVersionGratis;

    private String sPrecio;

    private static globals instance = null;

    public Boolean getbEsPremium() {
        return bEsPremium;
    }
    public void setbEsPremium(Boolean bValor) {
        this.bEsPremium = bValor;
    }

    public Boolean getbEsPeriodoPruebas() {
        return bEsPeriodoPruebas;
    }
    public void setbEsPeriodoPruebas(Boolean bValor) {
        this.bEsPeriodoPruebas = bValor;
    }

    public Boolean getbEsVersionGratis() {
        return bEsVersionGratis;
    }
    public void setbEsVersionGratis(Boolean bValor) {
        this.bEsVersionGratis = bValor;
    }

    public String getsPrecio() {
        return sPrecio;
    }
    public void setsPrecio(String sValor) {
        this.sPrecio = sValor;
    }


    private globals() {}
    /**
     * Synchronized so that two threads calling this for the first time at once cannot each build
     * their own instance.
     */
    public static synchronized globals getInstance() {
        if (instance == null) {
            instance = new globals();
        }
        return instance;
    }

}
