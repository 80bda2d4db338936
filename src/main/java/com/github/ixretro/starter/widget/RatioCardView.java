/*
 * Swaps the height spec in onMeasure for one from Ratio.heightSpec. Built from code without
 * attributes, ratio stays 0 and the card measures like a plain CardView.
 */
package com.github.ixretro.starter.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/** CardView whose height is its width divided by the ratio attribute. */
public class RatioCardView extends CardView {

    private float ratio;

    public RatioCardView(Context context) {
        super(context);
    }

    public RatioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = Ratio.read(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, Ratio.heightSpec(ratio, widthMeasureSpec, heightMeasureSpec));
    }
}
