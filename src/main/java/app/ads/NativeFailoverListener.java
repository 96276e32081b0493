/*
 * Sets the final visibility when the AdMob native fallback from AdManager.loadNativeBannerAd
 * fails, and logs the error code. Given that method's argument order, loadingContainer is
 * nativeAdView, primaryContainer is errorAdView, successContainer is nativeAdContainer and
 * errorContainer is the shimmer container.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dralatro.lyricalvideostatus.admob.TemplateView;
import com.google.android.gms.ads.AdListener;

public final class NativeFailoverListener extends AdListener {
    public final ViewGroup loadingContainer;
    public final TemplateView templateView;
    public final ViewGroup primaryContainer;
    public final ViewGroup successContainer;
    public final ViewGroup errorContainer;

    public NativeFailoverListener(ViewGroup loadingContainer, TemplateView templateView, ViewGroup primaryContainer, ViewGroup successContainer, ViewGroup errorContainer) {
        super();
        this.loadingContainer = loadingContainer;
        this.templateView = templateView;
        this.primaryContainer = primaryContainer;
        this.successContainer = successContainer;
        this.errorContainer = errorContainer;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("failedNATIVE", "" + i);
        this.loadingContainer.setVisibility(View.GONE);
        this.templateView.setVisibility(View.GONE);
        this.primaryContainer.setVisibility(View.GONE);
        // The result hides nativeAdView, templateView and errorAdView and leaves nativeAdContainer
        // and the shimmer container visible; no further ad is requested.
        this.successContainer.setVisibility(View.VISIBLE);
        this.errorContainer.setVisibility(View.VISIBLE);
    }


}
