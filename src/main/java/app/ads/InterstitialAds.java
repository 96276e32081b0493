/*
 * Shows a blocking progress dialog, then loads a Facebook interstitial and displays it as soon as
 * it loads. The progress dialog and ad objects live in static fields, so each call replaces the
 * previous ones and InterstitialListener can reach the same dialog. On a Facebook error, the code
 * builds an InterstitialDialog in a full-screen style and links it to a DialogCallback.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dralatro.lyricalvideostatus.R;

public class InterstitialAds {

    /**
     * Shared with InterstitialListener, which dismisses it from its AdMob callbacks, so
     * showInterstitial must have set it before those run.
     */
    public static ProgressDialog progressDialog;
    public static com.google.android.gms.ads.InterstitialAd admobInterstitialAd;
    public static InterstitialAd interstitialAd;

    public static void showInterstitial(Context context) {
        // Neither a back press nor a tap outside closes this dialog, so it stays until a load
        // callback dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading Ads....");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        interstitialAd = new InterstitialAd(context, AdManager.interstitialAdId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                try {
                    InterstitialDialog interstitialDialog = new InterstitialDialog(context, R.style.interstitial_full_screen_theme);

                    interstitialDialog.setCanceledOnTouchOutside(false);
                    // The dialog and the DialogCallback refer to each other: the callback holds
                    // the dialog, and the dialog holds the callback as its listener.
                    interstitialDialog.animateOnDismiss = true;
                    DialogCallback dialogCallback = new DialogCallback(interstitialDialog, context);
                    interstitialDialog.listener = dialogCallback;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Showing the ad before dismissing the spinner keeps the screen covered between
                // the two.
                interstitialAd.show();
                progressDialog.dismiss();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // context must stay valid until a callback fires, because the progress dialog is tied to
        // it and onError builds a new dialog from it.
        InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = interstitialAd.buildLoadAdConfig()
            .withAdListener(interstitialAdListener)
            .build();

        interstitialAd.loadAd(interstitialLoadAdConfig);


    }
}
