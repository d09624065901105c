/*
 * Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt here). There is no
 * ad server, so an interstitial never loads and there is never one to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Always false here; real ads turn true once loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
