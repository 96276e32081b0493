/*
 * Binds a loaded native ad from the static AdManager slot into a NativeAdLayout, and on failure
 * requests a Google Mobile Ads native ad to be shown in a separate container instead. Each binder
 * is tied to one layout and one fallback container and swaps their visibility so only one shows.
 * The inflated ad view is kept in the static AdManager.adContainer, which all field lookups
 * search.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.dralatro.lyricalvideostatus.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

public final class NativeAdBinder implements NativeAdListener {
    public final NativeAdLayout layout;
    public final ViewGroup container;
    public final Context context;

    public NativeAdBinder(NativeAdLayout layout, ViewGroup container, Context context) {
        this.layout = layout;
        this.container = container;
        this.context = context;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only bind the ad that is currently stored
        if (AdManager.nativeAd == null || AdManager.nativeAd != ad) return;

        // Reached only for the current ad, including when it loads again: the fallback container
        // is hidden and the native layout shown.
        container.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);

        NativeAd nativeAd = AdManager.nativeAd;
        Context context = this.context;
        NativeAdLayout nativeAdLayout = this.layout;

        // Drops any earlier view registration of this ad before it is attached to freshly inflated
        // views.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, then added explicitly to the native layout.
        AdManager.adContainer = (LinearLayout) inflater.inflate(R.layout.fb_custom_adview, nativeAdLayout, false);
        nativeAdLayout.addView(AdManager.adContainer);

        LinearLayout adChoicesContainer = AdManager.adContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        // Emptied first so a single AdOptionsView sits at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = AdManager.adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = AdManager.adContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = AdManager.adContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = AdManager.adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = AdManager.adContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = AdManager.adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = AdManager.adContainer.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and button are clickable; the media and icon views are passed separately
        // for the ad's images.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registering a touch listener here
        nativeAd.registerViewForInteraction(
                AdManager.adContainer,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Swaps visibility back: the native layout is hidden and the fallback container shown
        // before the replacement ad is requested.
        layout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);

        // Logs only the numeric error code from AdError.
        Log.e("FBNOTLOAD", "onError: " + adError.getErrorCode());

        Context context = this.context;
        NativeAdLayout layout = this.layout;
        ViewGroup container = this.container;
        String id = AdManager.admobNativeId;

        // Fallback request: an AdLoader for AdManager.admobNativeId hands its unified native ad to
        // NativeAdViewPopulator, given the same context, layout and container, with
        // FailedNativeListener as its ad listener.
        final AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, id);
        NativeAdViewPopulator populator;
        populator = new NativeAdViewPopulator(context, layout, container);

        loaderBuilder.forUnifiedNativeAd(populator);

        FailedNativeListener listener = new FailedNativeListener();
        loaderBuilder.withAdListener(listener);

        AdLoader adLoader = loaderBuilder.build();

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        requestBuilder.addTestDevice("");

        AdRequest adRequest = requestBuilder.build();

        adLoader.loadAd(adRequest);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
