package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Only logs the code passed to onAdFailedToLoad(int); the other overrides do nothing.
 */
public final class FailedNativeListener extends AdListener {

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("FBNOTLOAD", "onAdFailedToLoad: " + errorCode);
    }
}
