/*
 * Swaps the height spec in onMeasure for one from Ratio.heightSpec. An image view created from
 * code without attributes keeps ratio 0 and measures as usual.
 */
package com.github.ixretro.starter.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** AppCompatImageView whose height is its width divided by the ratio attribute. */
public class RatioImageView extends AppCompatImageView {

    private float ratio;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = Ratio.read(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, Ratio.heightSpec(ratio, widthMeasureSpec, heightMeasureSpec));
    }
}
