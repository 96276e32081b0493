/*
 * Stand-in for Facebook Audience Network (com.facebook.ads, not served here): ad services are not
 * rebuilt. Every load ends in onError (no fill), posted on the main looper; nothing is shown.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
