/*
 * Applies the final layout once the fallback banner either loads or fails. As
 * BannerFailoverListener builds it from loadNativeAd's views, container is errorAdView,
 * primaryContainer is the shimmer container, secondaryContainer is nativeAdContainer and
 * fallbackContainer is nativeAdView. So a loaded banner appears inside errorAdView, and a failed
 * one leaves the shimmer container showing.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.dralatro.lyricalvideostatus.admob.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * onAdLoaded() moves the fallback banner into container. onAdFailedToLoad(int) leaves
 * primaryContainer visible instead.
 */
public final class BannerSecondaryListener extends AdListener {

    public final ViewGroup container;
    public final ViewGroup primaryContainer;
    public final ViewGroup secondaryContainer;
    public final TemplateView templateView;
    public final ViewGroup fallbackContainer;
    /**
     * This is the banner this listener is attached to; it joins the view tree only in onAdLoaded.
     */
    public final AdView bannerView;

    public BannerSecondaryListener(ViewGroup container, ViewGroup primaryContainer, ViewGroup secondaryContainer, TemplateView templateView, ViewGroup fallbackContainer, AdView bannerView) {
        super();
        this.container = container;
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
        this.templateView = templateView;
        this.fallbackContainer = fallbackContainer;
        this.bannerView = bannerView;
    }

    @Override
    public void onAdLoaded() {
        // Emptying the container first means a repeated onAdLoaded() re-adds the banner without it
        // already having a parent. addView comes last, after the visibility swap.
        this.container.removeAllViews();
        this.primaryContainer.setVisibility(View.GONE);
        this.secondaryContainer.setVisibility(View.VISIBLE);
        this.container.setVisibility(View.VISIBLE);
        this.templateView.setVisibility(View.GONE);
        this.fallbackContainer.setVisibility(View.GONE);
        this.container.addView(bannerView);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // bannerView is not added on this path, so container becomes visible with whatever
        // children it already had.
        this.templateView.setVisibility(View.GONE);
        this.container.setVisibility(View.VISIBLE);
        this.fallbackContainer.setVisibility(View.GONE);
        this.secondaryContainer.setVisibility(View.GONE);
        this.primaryContainer.setVisibility(View.VISIBLE);
    }

}
