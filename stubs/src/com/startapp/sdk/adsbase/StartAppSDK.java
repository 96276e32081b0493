/*
 * Stand-in for StartApp's SDK entry point (com.startapp.sdk, not served here): ad services are not
 * rebuilt; there is no account to start.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
