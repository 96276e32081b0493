/*
 * Handles the interstitial dialog's native ad load: on success it shows the dialog and dismisses
 * the loading dialog, on failure it falls back to loading a Google Mobile Ads interstitial into
 * the static InterstitialAds.admobInterstitialAd. Both paths read the dialog's listener as a
 * DialogCallback.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialNativeAdListener implements NativeAdListener {

    public final InterstitialDialog dialog;

    public InterstitialNativeAdListener(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("FB", "Add Native Loaded");
        ((DialogCallback) dialog.listener).dialog.show();
        InterstitialAds.progressDialog.dismiss();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Context context = ((DialogCallback) dialog.listener).context;
        // Each failure replaces InterstitialAds.admobInterstitialAd; a NullPointerException while
        // building it is printed, and any exception while loading it is ignored.
        try {
            InterstitialAds.admobInterstitialAd = new InterstitialAd(context);
            InterstitialAds.admobInterstitialAd.setAdUnitId(AdManager.admobInterstitialId);
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("");
        AdRequest adRequest = requestBuilder.build();
        try {
            InterstitialAds.admobInterstitialAd.loadAd(adRequest);
            InterstitialAds.admobInterstitialAd.setAdListener(new InterstitialListener());
        } catch (Exception e){

        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
