/*
 * Puts a loaded AdMob native ad into templateView and sets the final visibility: successContainer
 * and templateView are shown, and loadingContainer, errorContainer and fallbackContainer are
 * hidden. AdManager.loadNativeBannerAd builds it with the shimmer container, templateView,
 * nativeAdContainer, errorAdView and nativeAdView, in that order.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.dralatro.lyricalvideostatus.admob.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class NativeAdViewListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ViewGroup loadingContainer;
    public final TemplateView templateView;
    public final ViewGroup successContainer;
    public final ViewGroup errorContainer;
    public final ViewGroup fallbackContainer;

    public NativeAdViewListener(ViewGroup loadingContainer, TemplateView templateView, ViewGroup successContainer, ViewGroup errorContainer, ViewGroup fallbackContainer) {
        this.loadingContainer = loadingContainer;
        this.templateView = templateView;
        this.successContainer = successContainer;
        this.errorContainer = errorContainer;
        this.fallbackContainer = fallbackContainer;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        this.loadingContainer.setVisibility(View.GONE);
        // The ad is handed to templateView before the view is made visible, so it is already
        // populated when shown.
        this.templateView.setNativeAd(nativeAd);
        this.successContainer.setVisibility(View.VISIBLE);
        this.templateView.setVisibility(View.VISIBLE);
        this.errorContainer.setVisibility(View.GONE);
        this.fallbackContainer.setVisibility(View.GONE);
    }

}
