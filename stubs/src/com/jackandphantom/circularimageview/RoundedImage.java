/*
 * Stand-in for com.jackandphantom:circularimageview's RoundedImage (not served on Maven Central):
 * the project only inflates it from layouts and sizes it, so it is a plain AppCompatImageView
 * without the rounded corners.
 */
package com.jackandphantom.circularimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImage extends AppCompatImageView {

    public RoundedImage(Context context) {
        super(context);
    }

    public RoundedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
