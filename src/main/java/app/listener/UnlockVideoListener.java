/*
 * Unlocks the current video from a dialog button: it requests an interstitial ad, marks the play
 * activity as unlocked, closes the dialog, shows a short toast and calls the activity's unlock
 * handler.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.dralatro.lyricalvideostatus.PlayVideoActivity;

import app.ads.InterstitialAds;

public class UnlockVideoListener implements View.OnClickListener {

    public final Dialog dialog;
    public final PlayVideoActivity activity;

    public UnlockVideoListener(PlayVideoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        InterstitialAds.showInterstitial(activity);
        // The flag is set unconditionally once the ad call returns, whether or not an ad was
        // shown.
        activity.isUnlocked = true;
        dialog.dismiss();
        Toast.makeText(activity, "Unlock Video", Toast.LENGTH_SHORT).show();
        activity.onVideoUnlocked();
    }
}
