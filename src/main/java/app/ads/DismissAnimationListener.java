/*
 * Closes the interstitial dialog once its exit animation ends, so the dialog stays visible while
 * the fade and shrink play.
 */
package app.ads;

import android.view.animation.Animation;

public class DismissAnimationListener implements Animation.AnimationListener {

    public final InterstitialDialog dialog;

    public DismissAnimationListener(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    public void onAnimationEnd(Animation animation) {
        // Posting runs the close on a later pass of the view's message queue instead of inside the
        // animation callback itself.
        dialog.contentView.post(new Runnable() {
            public void run() {
                InterstitialDialog.dismissWindow(dialog);
            }
        });
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

}
