/*
 * Shows a loaded AdMob native ad in templateView and settles the visibility of the views that
 * AdManager.loadNativeAd passes in. In that call, successContainer is nativeAdContainer,
 * loadingContainer is the shimmer container, errorContainer is errorAdView and fallbackContainer
 * is nativeAdView.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.dralatro.lyricalvideostatus.admob.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class TemplateAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The ad is bound first so templateView has content when it is made visible; afterwards
        // only successContainer and templateView stay shown.
        templateView.setNativeAd(nativeAd);
        successContainer.setVisibility(View.VISIBLE);
        templateView.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        fallbackContainer.setVisibility(View.GONE);
    }

    public final TemplateView templateView;
    public final ViewGroup successContainer;
    public final ViewGroup loadingContainer;
    public final ViewGroup errorContainer;
    public final ViewGroup fallbackContainer;

    public TemplateAdListener(TemplateView templateView, ViewGroup successContainer, ViewGroup loadingContainer, ViewGroup errorContainer, ViewGroup fallbackContainer) {
        this.templateView = templateView;
        this.successContainer = successContainer;
        this.loadingContainer = loadingContainer;
        this.errorContainer = errorContainer;
        this.fallbackContainer = fallbackContainer;
    }

}
