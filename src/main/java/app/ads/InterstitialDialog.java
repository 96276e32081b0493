/*
 * Shows a full-screen dialog that hosts a native ad, with an optional pop-in entry and
 * fade-and-shrink exit. The constructor starts loading the ad into a static NativeAd and builds
 * both animation sets; InterstitialNativeAdListener shows the dialog when that load succeeds.
 * onCreate inflates the layout, sizes the window to the display, takes the window's content view
 * as the animation target and binds the ad's fields into a custom ad view. dismiss() only starts
 * the exit animation when animateOnDismiss is set, and DismissAnimationListener then calls
 * dismissWindow to actually close the window.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.dralatro.lyricalvideostatus.R;

import java.util.ArrayList;

public class InterstitialDialog extends Dialog {

    /**
     * Must be set before the ad load completes, because the load callbacks read it.
     */
    public Host listener;
    /**
     * The window's root content view, assigned in onCreate; both animations run on it, so a
     * dismiss() before onCreate makes startAnimation throw and falls back to an immediate close.
     */
    public View contentView;
    public AnimationSet showAnimation;
    public AnimationSet hideAnimation;
    public ImageView closeButton;
    /**
     * Gates both the entry animation in onStart and the exit animation in dismiss(); while false,
     * the dialog opens and closes without animating.
     */
    public boolean animateOnDismiss;
    public FrameLayout nativeAdFrame;
    public NativeAdLayout nativeAdContainer;
    /**
     * Static, so each new dialog replaces the ad held for earlier instances, and onCreate binds
     * whatever ad this holds at that moment.
     */
    public static NativeAd nativeAd;
    public Context context;

    public InterstitialDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // A failure here is only printed, the dialog is still built, and the load listener that
        // shows it may not be attached.
        try {
            nativeAd = new NativeAd(context, AdManager.nativeAdId);
            NativeAdListener nativeAdListener = new InterstitialNativeAdListener(this);
            NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
            nativeAd.loadAd(loadAdConfig);
        } catch (Exception e){
            e.printStackTrace();
        }
        Context c = this.getContext();
        // Entry animation about the view's centre (pivot type 1 is relative to self, 0.5 the
        // middle): a 90 ms fade-in while the scale goes 0.8 to 1.05 over 0–135 ms, 1.05 to 0.95
        // over 135–240 ms, then 0.95 to 1.0 over 240–300 ms.
        this.showAnimation = new AnimationSet(c, (AttributeSet)null);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(90L);
        ScaleAnimation scaleUp = new ScaleAnimation(0.8F, 1.05F, 0.8F, 1.05F, 1, 0.5F, 1, 0.5F);
        scaleUp.setDuration(135L);
        ScaleAnimation scaleDown = new ScaleAnimation(1.05F, 0.95F, 1.05F, 0.95F, 1, 0.5F, 1, 0.5F);
        scaleDown.setDuration(105L);
        scaleDown.setStartOffset(135L);
        ScaleAnimation scaleSettle = new ScaleAnimation(0.95F, 1.0F, 0.95F, 1.0F, 1, 0.5F, 1, 0.5F);
        scaleSettle.setDuration(60L);
        scaleSettle.setStartOffset(240L);
        this.showAnimation.addAnimation(fadeIn);
        this.showAnimation.addAnimation(scaleUp);
        this.showAnimation.addAnimation(scaleDown);
        this.showAnimation.addAnimation(scaleSettle);
        Context c2 = this.getContext();
        // Exit animation: fade-out and shrink to 60% about the centre, both 150 ms, so the window
        // closes about 150 ms after dismiss().
        this.hideAnimation = new AnimationSet(c2, (AttributeSet)null);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(150L);
        ScaleAnimation scaleDown2 = new ScaleAnimation(1.0F, 0.6F, 1.0F, 0.6F, 1, 0.5F, 1, 0.5F);
        scaleDown2.setDuration(150L);
        this.hideAnimation.addAnimation(fadeOut);
        this.hideAnimation.addAnimation(scaleDown2);
    }

    @Override
    public void dismiss() {
        if(this.animateOnDismiss) {
            try {
                this.contentView.startAnimation(this.hideAnimation);
            } catch (Exception e) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params;
        int screenWidth;
        int screenHeight;
        View layout;
        View view = View.inflate(this.getContext(), R.layout.interstitial_d01, (ViewGroup)null);
        this.setContentView(view);
        // Stretches the window to the default display's full width and height; the display size is
        // queried once per axis.
        params = this.getWindow().getAttributes();
        Context c = this.getContext();
        Point size = new Point();
        ((WindowManager)c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        screenWidth = size.x;
        params.width = screenWidth;
        c = this.getContext();
        size = new Point();
        ((WindowManager)c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        screenHeight = size.y;
        params.height = screenHeight;
        this.getWindow().setAttributes(params);
        // Without this listener the exit animation would play but the window would stay open.
        this.hideAnimation.setAnimationListener(new DismissAnimationListener(this));
        // android.R.id.content is the frame holding the inflated layout, so animating it moves the
        // whole dialog content.
        layout = this.getWindow().getDecorView().findViewById(android.R.id.content);
        this.contentView = layout;
        ImageView btncancel = (ImageView)view.findViewById(R.id.ImgClose);
        this.nativeAdContainer = (NativeAdLayout)view.findViewById(R.id.native_ad_container);
        this.nativeAdFrame = (FrameLayout)view.findViewById(R.id.NativeAdsInterstitalLayout);
        this.closeButton = btncancel;
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        Context context = this.context;
        NativeAdLayout nativeAdLayout = this.nativeAdContainer;
        Object adContainer = this.nativeAdFrame;
        try {
            ((ViewGroup)adContainer).setVisibility(View.GONE);
            try {
                nativeAdLayout.setVisibility(View.VISIBLE);
                if (nativeAd != null) {
                    // Clears any earlier view registration of the shared ad before it is attached
                    // to this dialog's views.
                    nativeAd.unregisterView();
                }
                // Inflated without attaching, then added explicitly; if nativeAd is null, the
                // calls on it below throw, the inner catch prints the exception, and the unfilled
                // ad view stays in place.
                LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.in_fb_netive_add_cusom, nativeAdLayout, false);
                nativeAdLayout.addView(adView);
                TextView adTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView adMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView adSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView adBody = (TextView) adView.findViewById(R.id.native_ad_body);
                TextView adSponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                Button adCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                // Emptied first so a single AdOptionsView sits at index 0.
                adChoicesContainer.addView(adOptionsView, 0);
                adTitle.setText(nativeAd.getAdvertiserName());
                adBody.setText(nativeAd.getAdBodyText());
                adSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                adCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                adCallToAction.setText(nativeAd.getAdCallToAction());
                adSponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                // Only the title and call-to-action button respond to clicks; adMedia is passed as
                // the ad's media view.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(adTitle);
                clickableViews.add(adCallToAction);
                // Registering a touch listener here
                nativeAd.registerViewForInteraction(adView, adMedia, clickableViews);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3){
            e3.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(this.animateOnDismiss) {
            this.contentView.startAnimation(this.showAnimation);
        }
    }

    /**
     * Has no members. InterstitialNativeAdListener casts it to DialogCallback.
     */
    public interface Host {
    }

    // Closes the dialog directly, skipping the exit animation of dismiss()
    public static void dismissWindow(InterstitialDialog dialog) {
        dialog.dismissImmediately();
    }

    private void dismissImmediately() {
        // Dialog.dismiss bypasses the overridden dismiss(), so closing from the animation-end
        // callback does not start the hide animation again.
        super.dismiss();
    }

}
