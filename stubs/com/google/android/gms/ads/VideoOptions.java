// Stand-in for the ad SDK's video options (no ad network in this build): no video plays, so none are kept.
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {

        /**
         * Muting is discarded, unlike the SDK builder.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
