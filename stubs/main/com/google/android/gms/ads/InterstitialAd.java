/*
 * Stand-in for Google Mobile Ads' InterstitialAd (the ads SDK is not served here): no network and
 * no ad content. It counts as loaded after loadAd and no longer after show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
