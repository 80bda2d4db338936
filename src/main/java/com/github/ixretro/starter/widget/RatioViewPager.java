/*
 * Swaps the height spec in onMeasure for one from Ratio.heightSpec. Built from code without
 * attributes, ratio stays 0 and the pager measures like a plain ViewPager.
 */
package com.github.ixretro.starter.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** ViewPager whose height is its width divided by the ratio attribute. */
public class RatioViewPager extends ViewPager {

    private float ratio;

    public RatioViewPager(Context context) {
        super(context);
    }

    public RatioViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = Ratio.read(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, Ratio.heightSpec(ratio, widthMeasureSpec, heightMeasureSpec));
    }
}
