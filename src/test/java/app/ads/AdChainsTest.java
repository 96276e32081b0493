/*
 * Starts real screens under Robolectric and drains the main looper so every queued ad callback
 * runs. It then reads the visibility of five ad-area views to tell which listener closed the
 * chain. The home test points the API client at StubApiServer before MainActivity starts, as the
 * home screen loads its feed on start. The last test skips the network and hands a built
 * UnifiedNativeAd straight to NativeAdViewPopulator to check the fields it fills.
 */
package app.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.dralatro.lyricalvideostatus.MainActivity;
import com.dralatro.lyricalvideostatus.R;
import com.dralatro.lyricalvideostatus.storystatus.downloadgallery.Downloadedvideoactivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubApiServer;
import utils.FavoritesHelper;

/** Every ad load fails (no fill): each fallback chain runs to its end and blocks no screen. */
@RunWith(RobolectricTestRunner.class)
public class AdChainsTest {

    /**
     * The order is fixed: assertVisibility matches each expected value to these ids by index, and
     * each id must exist in the checked root, or findViewById returns null and the check throws.
     */
    private static final int[] AD_VIEWS = {R.id.view_image, R.id.native_add, R.id.fb_native,
            R.id.my_template, R.id.sflMockContent};

    /**
     * The message carries the index, so a failure shows which of the five views differed; expected
     * needs at least AD_VIEWS.length entries.
     */
    private static void assertVisibility(View root, int... expected) {
        for (int i = 0; i < AD_VIEWS.length; i++) {
            assertEquals("view " + i, expected[i], root.findViewById(AD_VIEWS[i]).getVisibility());
        }
    }

    @Test
    public void screenEndsInterstitialAndNativeBannerChains() {
        Downloadedvideoactivity screen =
                Robolectric.buildActivity(Downloadedvideoactivity.class).setup().get();
        // Read right after setup, before the looper drains, so it is the dialog the screen put up
        // while its interstitial loads.
        ProgressDialog loading = InterstitialAds.progressDialog;

        // Runs every pending main-thread task, which delivers each failed load in turn until both
        // chains reach their last step.
        shadowOf(getMainLooper()).idle();

        // The loading dialog must close once the interstitial chain gives up, or the screen would
        // stay blocked behind it.
        assertFalse(loading.isShowing());
        // NativeFailoverListener's state: the ad area and shimmer shown, the rest hidden
        assertVisibility(screen.getWindow().getDecorView(),
                View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
    }

    @Test
    public void exitPromptEndsNativeChain() {
        FavoritesHelper.baseUrl = StubApiServer.shared().baseUrl();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        // Back on home opens the exit prompt, which starts its own native ad chain inside the
        // dialog.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Idling after the dialog opens lets that chain finish, so the views checked below are the
        // dialog's and not the home screen's.
        shadowOf(getMainLooper()).idle();

        // BannerSecondaryListener's state after the last banner fails
        assertVisibility(exit.getWindow().getDecorView(),
                View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
    }

    /** AdMob never fills here, so the loaded ad is handed to the populator as its SDK would. */
    @Test
    public void loadedNativeAdShowsItsPriceAndStore() {
        // The activity only serves as a Context for the populator and its views.
        Downloadedvideoactivity screen = Robolectric.buildActivity(Downloadedvideoactivity.class).setup().get();
        FrameLayout container = new FrameLayout(screen);
        // Icon, body, star rating and advertiser are null, while price and store are set, so one
        // ad checks both present and absent fields.
        new NativeAdViewPopulator(screen, new NativeAdLayout(screen), container)
                .onUnifiedNativeAdLoaded(new UnifiedNativeAd() {
                    public String getHeadline() { return "Headline"; }
                    public String getBody() { return null; }
                    public String getCallToAction() { return "Install"; }
                    public NativeAd.Image getIcon() { return null; }
                    public String getPrice() { return "Free"; }
                    public String getStore() { return "Store"; }
                    public Double getStarRating() { return null; }
                    public String getAdvertiser() { return null; }
                });

        TextView price = container.findViewById(R.id.ad_price);
        TextView store = container.findViewById(R.id.ad_store);
        assertEquals("Free", price.getText().toString());
        assertEquals(View.VISIBLE, price.getVisibility());
        assertEquals("Store", store.getText().toString());
        assertEquals(View.VISIBLE, store.getVisibility());
        // A null advertiser leaves its view INVISIBLE, not GONE, so the row keeps its space.
        assertEquals(View.INVISIBLE, container.findViewById(R.id.ad_advertiser).getVisibility());
    }
}
