/*
 * Stand-in for Facebook Audience Network (com.facebook.ads, not served here): ad services are not
 * rebuilt. Every load ends in onError (no fill), posted on the main looper; nothing is shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeAdView {
    private NativeAdView() {
    }

    /** Only a loaded ad is rendered, and none loads here: the view is empty. */
    public static View render(Context context, NativeAd ad, Type type) {
        return new View(context);
    }

    public enum Type {
        HEIGHT_300
    }
}
