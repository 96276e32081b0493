/*
 * Routes a tap on the interstitial's close button to an immediate close that skips the exit
 * animation.
 */
package app.ads;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final InterstitialDialog dialog;

    public CloseClickListener(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        InterstitialDialog.dismissWindow(dialog);
    }

}
