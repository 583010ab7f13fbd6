// Stand-in for what the ad SDK's two ad views share (no ad network in this build):
// a plain view that holds no unit id and counts an ad as loaded as soon as it is asked for;
// nothing runs to resume, pause or destroy.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {

    private AdListener adListener;

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No unit id is set in this build's layouts. */
    public String getAdUnitId() {
        return "";
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Reports a load at once on this thread; the SDK fetches asynchronously and may report
        // failure instead.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
