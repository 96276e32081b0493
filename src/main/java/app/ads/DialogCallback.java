/*
 * Holds an InterstitialDialog and the Context it was built with; InterstitialAds sets it as that
 * dialog's listener when the Facebook interstitial fails.
 */
package app.ads;

import android.content.Context;

public final class DialogCallback implements InterstitialDialog.Host {
    public final InterstitialDialog dialog;
    public final Context context;

    public DialogCallback(InterstitialDialog interstitialDialog, Context context) {
        this.dialog = interstitialDialog;
        this.context = context;
    }

}
