/*
 * Shared helpers for the Ratio* widgets: read pulls the ratio attribute, or 0 when it is missing,
 * and heightSpec turns an exact width into an exact height spec.
 */
package com.github.ixretro.starter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.github.ixretro.starter.R;

/** The ratio (width / height) of the Ratio* widgets: the height follows an exact width. */
class Ratio {

    static float read(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return 0;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioView);
        float ratio = a.getFloat(R.styleable.RatioView_ratio, 0);
        a.recycle();
        return ratio;
    }

    static int heightSpec(float ratio, int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of 0 or below, or a width that is not exact, leaves the height spec as given;
        // for example, an exact width of 300 with a ratio of 1.5 gives an exact height of 200.
        if (ratio <= 0 || View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
            return heightMeasureSpec;
        }
        int height = (int) (View.MeasureSpec.getSize(widthMeasureSpec) / ratio);
        return View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
    }
}
