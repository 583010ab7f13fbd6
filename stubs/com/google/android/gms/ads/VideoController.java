// Stand-in for the ad SDK's video controller (no ad network in this build): no ad here holds a video,
// so no video callback is ever made.
package com.google.android.gms.ads;

public class VideoController {

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /** Whether the ad holds a video. */
    public boolean b() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {

        /** The video has played to its end. */
        public void a() {
        }
    }
}
