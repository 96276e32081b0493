/* Stand-in for SmileRating (com.github.sujithkanna:smileyrating), which is not served here: a plain RatingBar. */
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SmileRating extends RatingBar {
    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
