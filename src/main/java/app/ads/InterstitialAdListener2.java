package app.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import e.j.b.c.a.e_2;
import e.j.b.c.a.l;

/**
 * Ad listener for InterstitialDialog. dialog.listener must be a DialogCallback, or both callbacks
 * throw ClassCastException.
 */
public class InterstitialAdListener2 implements NativeAdListener {

    public final InterstitialDialog dialog;

    public InterstitialAdListener2(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("FB", "Add Native Loaded");
        ((DialogCallback) dialog.listener).dialog.show();
        // The progress dialog is dropped only after the host dialog has been shown.
        InterstitialAdState.progressDialog.dismiss();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Context context = ((DialogCallback) dialog.listener).context;
        // On failure it builds an interstitial request instead. Exceptions from starting it are
        // swallowed, so nothing is shown then.
        try {
            InterstitialAdState.adConfig = new l(context);
            InterstitialAdState.adConfig.c(AdManager.admobInterstitialId);
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
        e_2.a requestBuilder = new e_2.a();
        requestBuilder.a.d.add("");
        e_2 adRequest = new e_2(requestBuilder);
        try {
            InterstitialAdState.adConfig.a(adRequest);
            InterstitialAdState.adConfig.b(new InterstitialListener());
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
