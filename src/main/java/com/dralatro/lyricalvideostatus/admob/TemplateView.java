/*
 * Inflates template_view into itself once and keeps four child views. setNativeAd only copies the
 * ad's texts and icon drawable into them, so it can run again with a newer ad.
 */
package com.dralatro.lyricalvideostatus.admob;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatro.lyricalvideostatus.R;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The layouts' my_template: shows an AdMob native ad's headline, body, call to action and icon.
 */
public class TemplateView extends FrameLayout {

    private final TextView headlineView;
    private final TextView bodyView;
    private final Button callToActionView;
    private final ImageView iconView;

    public TemplateView(Context context) {
        // A view created in code has no XML attributes, so this passes null to the two-argument
        // constructor.
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the layout's views become children of this FrameLayout, which is
        // why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.template_view, this, true);
        headlineView = findViewById(R.id.template_headline);
        bodyView = findViewById(R.id.template_body);
        callToActionView = findViewById(R.id.template_call_to_action);
        iconView = findViewById(R.id.template_icon);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        // An ad without an icon clears the image instead of leaving the previous ad's icon in
        // place.
        iconView.setImageDrawable(icon == null ? null : icon.getDrawable());
    }
}
