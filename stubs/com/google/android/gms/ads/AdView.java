// Stand-in for the ad SDK's banner view (no ad network in this build).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends BaseAdView {

    /**
     * Only the inflation constructor exists here; the SDK also has AdView(Context).
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
