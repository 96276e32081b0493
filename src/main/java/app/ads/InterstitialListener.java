/*
 * Completes the AdMob interstitial flow through the static fields of InterstitialAds and shows
 * admobInterstitialAd on load. Both fields must be set before these callbacks fire; onAdClosed,
 * onAdOpened and onAdLeftApplication do nothing.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

/**
 * Both onAdLoaded() and onAdFailedToLoad(int) dismiss InterstitialAds' shared progress dialog.
 */
public final class InterstitialListener extends AdListener {
    @Override
    public void onAdLoaded() {
        InterstitialAds.admobInterstitialAd.show();
        InterstitialAds.progressDialog.dismiss();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        InterstitialAds.progressDialog.dismiss();
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {
    }
}
