/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads, not served here):
 * ad services are not rebuilt. Every load ends in onAdFailedToLoad (no fill), posted on the main
 * looper; nothing is shown.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
