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
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dralatro.lyricalvideostatus.R;

import e.j.b.c.e.a.j5;
import e.j.b.c.e.a.l3;

/**
 * Fills the ad_view layout from a loaded native ad, then swaps it into adContainer in place of
 * adLayout.
 */
public final class NativeAdViewPopulator implements e.j.b.c.a.u.k.a {
    public final Context context;
    public final NativeAdLayout adLayout;

    public NativeAdViewPopulator(Context context, NativeAdLayout adLayout, ViewGroup adContainer) {
        this.context = context;
        this.adLayout = adLayout;
        this.adContainer = adContainer;
    }

    public final ViewGroup adContainer;

    @Override
    public void e(e.j.b.c.a.u.k nativeAd) {

        Log.e("FBNOTLOAD", "onError: ");
        UnifiedNativeAdView adView =
                (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_view, null);

        // Set the media view.
        UnifiedNativeAdView nativeView = adView;
        // Every asset view is registered on the ad view before setNativeAd below, so the ad can be
        // matched to its child views.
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

        // Headline and call-to-action are set without a null check, unlike the optional assets
        // further down.
        TextView headline = (TextView) adView.getHeadlineView();
        headline.setText(nativeAd.c());

        Button button = (Button) adView.getCallToActionView();
        button.setText(nativeAd.b());

        // Casts to j5 to reach field c. Any other implementation of the ad type fails here with
        // ClassCastException.
        l3 images = ((j5) nativeAd).c;
        // Null optional assets are made INVISIBLE rather than GONE, so they keep their space and
        // the layout does not shift.
        if (images == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ImageView imageView = (ImageView) adView.getIconView();
            imageView.setImageDrawable(images.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.d() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.GONE);
            TextView price = (TextView) adView.getPriceView();
            price.setText(nativeAd.d());
        }

        if (nativeAd.f() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.GONE);
            TextView store = (TextView) adView.getStoreView();
            store.setText(nativeAd.f());
        }

        if (nativeAd.e() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            RatingBar rating = (RatingBar) adView.getStarRatingView();
            rating.setRating(nativeAd.e().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            TextView advertiser = (TextView) adView.getAdvertiserView();
            advertiser.setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Binding happens after all assets are filled in.
        nativeView.setNativeAd(nativeAd);

        // The container is cleared before the add, so this method leaves exactly one ad view in
        // adContainer.
        adLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        adContainer.addView(adView);

    }

}
