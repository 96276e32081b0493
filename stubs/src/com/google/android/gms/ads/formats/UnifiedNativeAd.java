/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads, not served here):
 * ad services are not rebuilt. Every load ends in onAdFailedToLoad (no fill), posted on the main
 * looper; nothing is shown.
 */
package com.google.android.gms.ads.formats;

/** The asset getters of a loaded ad; none is ever delivered here. */
public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
