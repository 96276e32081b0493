/*
 * Loads ads into views supplied by the caller, asking Facebook Audience Network first and
 * switching to AdMob when the Facebook request reports an error. The banner path swaps ad views
 * inside one container. The two native paths toggle visibility across five caller views
 * (errorAdView, nativeAdContainer, nativeAdView, templateView, adShimmerContainer) and show the
 * shimmer container while an AdMob fallback loads. AdMob native results go to TemplateAdListener
 * or NativeAdViewListener, and AdMob failures go to BannerFailoverListener or
 * NativeFailoverListener, which set the final visibility. Each entry point catches and prints
 * exceptions thrown while it builds or starts its request, so callers get no error signal.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.dralatro.lyricalvideostatus.admob.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public class AdManager {

    public static String facebookAppId = "12345678";

    /**
     * Placement IDs are read from these public static fields at the moment a request is built,
     * including inside the error callbacks, so they must be assigned before the first load call.
     */
    public static String interstitialAdId = ""; // facebook ad
    public static String nativeAdId = ""; // facebook ad
    public static String nativeBannerAdId = ""; // facebook ad
    public static String bannerAdId = ""; // facebook ad

    /**
     * admobNativeId backs both native fallbacks. admobBannerId backs the banner fallback here and
     * the medium-rectangle fallback in BannerFailoverListener.
     */
    public static String admobAppId = "ca-app-pub-0000000000000000~0000000000"; // admob ad app id
    public static String admobInterstitialId = "";
    public static String admobNativeId = ""; // admob ad native
    public static String admobBannerId = ""; // admob ad banner

    /**
     * loadNativeAd declares a local NativeAd with the same name, so that method does not assign
     * this field.
     */
    public static NativeAd nativeAd;
    public static LinearLayout adContainer;


    /**
     * Puts a 50dp-high Facebook banner into container only from onAdLoaded, so the container keeps
     * its current children until the ad arrives. If Facebook reports an error, a standard AdMob
     * banner replaces those children instead.
     */
    public static void loadBannerAd(Context context, ViewGroup container) {
        try {
            AdView adView = new AdView(context, bannerAdId, AdSize.BANNER_HEIGHT_50);


            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    // Only the numeric Facebook error code is logged before falling back.
                    Log.e("BANNNER_ERROR", "onError: " + adError.getErrorCode());
                    try {
                        // Facebook banner failed: show an AdMob banner instead
                        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
                        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                        adView.setAdUnitId(admobBannerId);
                        AdRequest.Builder builder = new AdRequest.Builder();
                        AdRequest adRequest = builder.build();
                        adView.loadAd(adRequest);


                        // The AdMob view is swapped in as soon as its request starts, not after it
                        // loads. Clearing first leaves exactly one ad view in the container.
                        container.removeAllViews();
                        container.addView(adView);
                    } catch (Exception exception) {
                        exception.printStackTrace();

                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Clearing before adding keeps the container to a single banner and replaces
                    // any earlier one.
                    container.removeAllViews();
                    container.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            // Request an ad
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

        } catch (Exception exception) {
            // Reached if creating the AdView or starting its load throws; the container is left as
            // it was.
            exception.printStackTrace();

        }


    }

    /**
     * Shows a 300dp Facebook native ad in nativeAdView. On a Facebook error it shows an AdMob
     * native ad in templateView instead, with a medium-rectangle AdMob banner as a third choice.
     * All five views must be non-null because the callbacks set their visibility without checks.
     * Worked case: Facebook fails and AdMob native loads, so TemplateAdListener leaves
     * nativeAdContainer and templateView visible and the other three gone.
     */
    public static void loadNativeAd(Context context,
                                    ViewGroup errorAdView,
                                    ViewGroup nativeAdContainer,
                                    ViewGroup nativeAdView,
                                    TemplateView templateView,
                                    ViewGroup adShimmerContainer) {
        try {


            // The listener's onAdLoaded renders this local instance, which hides the static field
            // of the same name.
            NativeAd nativeAd = new NativeAd(context, nativeAdId);

            NativeAdListener adListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Facebook native ad failed: load an AdMob native ad instead
                    String unitId = admobNativeId;
                    // Success goes to TemplateAdListener, which fills templateView. Failure goes
                    // to BannerFailoverListener, which tries an AdMob banner next.
                    AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, unitId);

                    TemplateAdListener templateAdListener = new TemplateAdListener(
                        templateView,
                        nativeAdContainer,
                        adShimmerContainer,
                        errorAdView,
                        nativeAdView
                    );
                    loaderBuilder.forUnifiedNativeAd(templateAdListener);

                    BannerFailoverListener failoverListener = new BannerFailoverListener(
                        context,
                        errorAdView,
                        nativeAdContainer,
                        nativeAdView,
                        templateView,
                        adShimmerContainer
                    );
                    loaderBuilder.withAdListener(failoverListener);

                    AdLoader adLoader = loaderBuilder.build();

                    AdRequest.Builder requestParams = new AdRequest.Builder();
                    // Devices registered here receive test ads from AdMob instead of live ones.
                    requestParams.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                    requestParams.addTestDevice("");
                    AdRequest adRequest = requestParams.build();
                    adLoader.loadAd(adRequest);

                    // While the AdMob request is pending, only the shimmer container shows; both
                    // follow-up listeners hide it again.
                    errorAdView.setVisibility(View.GONE);
                    nativeAdContainer.setVisibility(View.GONE);
                    nativeAdView.setVisibility(View.GONE);
                    templateView.setVisibility(View.GONE);
                    adShimmerContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    try {
                        // A render failure is caught below, leaving every view's visibility as it
                        // was before this callback.
                        View nativeAdViewObj = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);


                        Log.e("Native Ad", "Loaded");

                        // End state: nativeAdContainer and nativeAdView are visible, and
                        // errorAdView, templateView and the shimmer container are gone.
                        nativeAdContainer.setVisibility(View.VISIBLE);
                        nativeAdView.removeAllViews();
                        nativeAdView.addView(nativeAdViewObj);


                        errorAdView.setVisibility(View.GONE);
                        nativeAdView.setVisibility(View.VISIBLE);
                        templateView.setVisibility(View.GONE);
                        adShimmerContainer.setVisibility(View.GONE);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }


                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            // Attaching the listener through the load config is what routes the asynchronous
            // result to the callbacks above.
            NativeAdBase.NativeLoadAdConfig config = nativeAd.buildLoadAdConfig().withAdListener(adListener).build();

            nativeAd.loadAd(config);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Uses the same five-view contract as loadNativeAd but loads a 120dp Facebook native banner.
     * Its AdMob fallback is wired to NativeAdViewListener and NativeFailoverListener, so a failed
     * fallback ends without a third request.
     */
    public static void loadNativeBannerAd(
        Context context,
        ViewGroup errorAdView,
        ViewGroup nativeAdContainer,
        ViewGroup nativeAdView,
        TemplateView templateView,
        ViewGroup adShimmerContainer
    ) {

        try {
            NativeBannerAd nativeBannerAd = new NativeBannerAd(context, nativeBannerAdId);

            NativeAdListener adListener = new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {

                    try {
                        // Inflate Native Banner Ad into Container

                        View adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);

                        Log.e("Native Ad", "Loaded");

                        // Visibility is switched before the rendered view is added; the end state
                        // matches loadNativeAd's success case.
                        adShimmerContainer.setVisibility(View.GONE);
                        nativeAdContainer.setVisibility(View.VISIBLE);
                        nativeAdView.setVisibility(View.VISIBLE);
                        templateView.setVisibility(View.GONE);
                        errorAdView.setVisibility(View.GONE);

                        nativeAdView.removeAllViews();
                        nativeAdView.addView(adView);


                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    // The shimmer container is shown before the AdMob loader is built, whereas
                    // loadNativeAd toggles visibility after starting its load.
                    templateView.setVisibility(View.GONE);
                    errorAdView.setVisibility(View.GONE);
                    nativeAdContainer.setVisibility(View.GONE);
                    nativeAdView.setVisibility(View.GONE);
                    adShimmerContainer.setVisibility(View.VISIBLE);

                    // Facebook native banner failed: load an AdMob native ad instead
                    String unitId = admobNativeId;
                    AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, unitId);

                    // On success, NativeAdViewListener fills templateView and leaves only
                    // nativeAdContainer and templateView visible.
                    NativeAdViewListener nativeAdViewListener = new NativeAdViewListener(
                        adShimmerContainer,
                        templateView,
                        nativeAdContainer,
                        errorAdView,
                        nativeAdView
                    );
                    loaderBuilder.forUnifiedNativeAd(nativeAdViewListener);

                    // Traced through its argument order, NativeFailoverListener hides
                    // nativeAdView, templateView and errorAdView, and leaves nativeAdContainer and
                    // the shimmer container visible.
                    NativeFailoverListener failoverListener = new NativeFailoverListener(
                        nativeAdView,
                        templateView,
                        errorAdView,
                        nativeAdContainer,
                        adShimmerContainer
                    );
                    loaderBuilder.withAdListener(failoverListener);

                    AdLoader adLoader = loaderBuilder.build();

                    AdRequest.Builder requestParams = new AdRequest.Builder();
                    requestParams.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                    requestParams.addTestDevice("");
                    AdRequest adRequest = requestParams.build();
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
            };

            // Request an ad
            NativeAdBase.NativeLoadAdConfig nativeLoadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(adListener).build();
            nativeBannerAd.loadAd(nativeLoadAdConfig);
        } catch (Exception e) {
            // Catches failures while creating the NativeBannerAd or starting its load; no view
            // changes in that case.
            e.printStackTrace();

        }


    }

}
