// Stand-in for the ad SDK's video controller (no ad network in this build): no ad here holds a video,
// so no video callback is ever made.
package com.google.android.gms.ads;

public class VideoController {

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        // Always false here, unlike the SDK for video ads.
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
