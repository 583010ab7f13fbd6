// Stand-in for the ad SDK's listener (no ad network in this build): onAdLoaded() is told when an ad has loaded.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here; the SDK listener also has failure, open and close callbacks.
 */
public abstract class AdListener {

    /** An ad has loaded. */
    public void onAdLoaded() {
    }
}
