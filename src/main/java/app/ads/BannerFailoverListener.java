/*
 * Handles the failure of an AdMob native request by loading a medium-rectangle AdMob banner under
 * AdManager.admobBannerId. It hands that banner to BannerSecondaryListener, which places it once
 * it loads. The six fields are the context and views that AdManager.loadNativeAd passes in. Until
 * the banner resolves, only fallbackContainer stays visible, and the load and click callbacks do
 * nothing.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dralatro.lyricalvideostatus.admob.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class BannerFailoverListener extends AdListener {
    public final Context context;
    public final ViewGroup firstContainer;
    public final ViewGroup secondContainer;
    public final ViewGroup thirdContainer;
    public final TemplateView templateView;
    public final ViewGroup fallbackContainer;

    /**
     * From AdManager.loadNativeAd, the views arrive as errorAdView, nativeAdContainer,
     * nativeAdView, templateView and the shimmer container, in that order.
     */
    public BannerFailoverListener(Context context, ViewGroup firstContainer, ViewGroup secondContainer, ViewGroup thirdContainer, TemplateView templateView, ViewGroup fallbackContainer) {
        super();
        this.context = context;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.templateView = templateView;
        this.fallbackContainer = fallbackContainer;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The AdMob error code is logged as a plain string.
        Log.e("failedNATIVE", "" + i);
        Context localContext = context;
        ViewGroup localFirst = this.firstContainer;
        ViewGroup localSecond = this.secondContainer;
        ViewGroup localThird = this.thirdContainer;
        TemplateView localTemplate = this.templateView;
        ViewGroup localFallback = this.fallbackContainer;

        // Native ad failed: fall back to an AdMob ad view
        AdView adView = new AdView(localContext);
        adView.setAdUnitId(AdManager.admobBannerId);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("");
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);


        // The arguments are reordered. The banner will go into firstContainer, and
        // fallbackContainer becomes the view BannerSecondaryListener shows again if the banner
        // also fails.
        adView.setAdListener(new BannerSecondaryListener(
            localFirst,
            localFallback,
            localSecond,
            localTemplate,
            localThird,
            adView
        ));


        // Every view except fallbackContainer is hidden while the banner request is pending.
        this.templateView.setVisibility(View.GONE);
        this.firstContainer.setVisibility(View.GONE);
        this.secondContainer.setVisibility(View.GONE);
        this.thirdContainer.setVisibility(View.GONE);
        fallbackContainer.setVisibility(View.VISIBLE);
    }

}
