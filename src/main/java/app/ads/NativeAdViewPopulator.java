/*
 * Builds a native-ad view for a loaded AdMob ad from the ad_view layout, fills each asset the ad
 * provides, and puts the result in adContainer while hiding adLayout. Optional assets (icon,
 * price, store, star rating, advertiser) that are null are made INVISIBLE, which keeps their
 * layout space. Headline and call to action are written unconditionally. The asset views are
 * registered and filled before setNativeAd binds the ad to the view.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dralatro.lyricalvideostatus.R;

public final class NativeAdViewPopulator implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Context context;
    public final NativeAdLayout adLayout;

    /**
     * adLayout is a Facebook NativeAdLayout, and it is hidden once the AdMob ad is shown in
     * adContainer.
     */
    public NativeAdViewPopulator(Context context, NativeAdLayout adLayout, ViewGroup adContainer) {
        this.context = context;
        this.adLayout = adLayout;
        this.adContainer = adContainer;
    }

    public final ViewGroup adContainer;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

        Log.e("FBNOTLOAD", "onError: ");
        // The layout is inflated without a parent, so it is attached only by the addView at the
        // end. The cast requires the layout's root to be a UnifiedNativeAdView.
        UnifiedNativeAdView adView =
                (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_view, null);

        // Set the media view.
        UnifiedNativeAdView nativeView = adView;
        // Each asset view is looked up by ID in the inflated layout and registered on the ad view;
        // the getters below read those registrations back.
        nativeView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        nativeView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        nativeView.setBodyView(adView.findViewById(R.id.ad_body));
        nativeView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        nativeView.setIconView(adView.findViewById(R.id.ad_icon));
        nativeView.setPriceView(adView.findViewById(R.id.ad_price));
        nativeView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        nativeView.setStoreView(adView.findViewById(R.id.ad_store));
        nativeView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Headline and call to action are treated as always present and written directly.
        TextView headline = (TextView) adView.getHeadlineView();
        headline.setText(nativeAd.getHeadline());

        Button button = (Button) adView.getCallToActionView();
        button.setText(nativeAd.getCallToAction());

        NativeAd.Image images = nativeAd.getIcon();
        // A missing icon hides its view with INVISIBLE rather than GONE, so the surrounding layout
        // keeps its shape.
        if (images == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ImageView imageView = (ImageView) adView.getIconView();
            imageView.setImageDrawable(images.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Each optional asset follows the same pattern: null hides its view; otherwise its value
        // is written and the view is shown.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            TextView price = (TextView) adView.getPriceView();
            price.setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            TextView store = (TextView) adView.getStoreView();
            store.setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            RatingBar rating = (RatingBar) adView.getStarRatingView();
            // getStarRating returns a Double, which is converted to the float that RatingBar
            // takes; for example, 4.5 becomes 4.5f.
            rating.setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            TextView advertiser = (TextView) adView.getAdvertiserView();
            advertiser.setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This is called after every asset view is filled and registered, so the ad is bound to
        // its final contents.
        nativeView.setNativeAd(nativeAd);

        // adLayout is hidden and adContainer is cleared before the add, so only this ad view
        // remains in the container.
        adLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        adContainer.addView(adView);

    }

}
