/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads, not served here):
 * ad services are not rebuilt. Every load ends in onAdFailedToLoad (no fill), posted on the main
 * looper; nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    @Deprecated
    public static void initialize(Context context, String applicationCode) {
    }
}
