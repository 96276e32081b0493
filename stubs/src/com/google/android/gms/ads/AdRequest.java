/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads, not served here):
 * ad services are not rebuilt. Every load ends in onAdFailedToLoad (no fill), posted on the main
 * looper; nothing is shown.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final List<String> testDevices;

    private AdRequest(Builder builder) {
        this.testDevices = new ArrayList<>(builder.testDevices);
    }

    public static final class Builder {
        private final List<String> testDevices = new ArrayList<>();

        @Deprecated
        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
