/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads, not served here):
 * ad services are not rebuilt. Every load ends in onAdFailedToLoad (no fill), posted on the main
 * looper; nothing is shown.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }
}
