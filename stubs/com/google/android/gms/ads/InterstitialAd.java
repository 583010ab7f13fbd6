// Stand-in for the ad SDK's interstitial ad (no ad network in this build): an ad counts as loaded
// as soon as it is asked for, and showing it uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId = "";
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Loaded at once, even without a unit id, unlike the SDK's asynchronous load.
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, which uses it up. */
    public void show() {
        // No screen opens here, unlike the SDK's full-screen ad.
        loaded = false;
    }
}
