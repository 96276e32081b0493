/*
 * Stand-in for StartApp's StartAppAd (com.startapp.sdk, not served here): ad services are not
 * rebuilt, so no ad loads and none is shown, on Back or elsewhere.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    /** Would show an ad on Back; there is none, so it reports that none was shown. */
    public boolean onBackPressed() {
        return false;
    }
}
