/*
 * Lays out a vertical, centered navigation item with a 40dp icon above a single-line title, both
 * created in code. The icon, title and title color can come from the NavigationItemView XML
 * attributes or from the setters.
 */
package com.wellero.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.wellero.base.R;

/**
 * Top: icon(40dp/40dp),
 * Bottom: title
 */
public class NavigationItemView extends LinearLayout {
    private AppCompatImageView mIconIv;
    private AppCompatTextView mTitleTv;

    public NavigationItemView(Context context) {
        this(context, null);
    }

    public NavigationItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initThis(context, attrs, defStyleAttr);
    }

    private void initThis(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Converts dp to pixels by the screen density. For example, a density of 2.0 gives an 80
        // px icon and 16 px padding on each side.
        float density = context.getResources().getDisplayMetrics().density;
        int iconSize = (int) (40 * density);
        int padding = (int) (8 * density);
        LayoutParams iconLp = new LayoutParams(iconSize, iconSize);
        setGravity(Gravity.CENTER);
        setPadding(padding, padding, padding, padding);
        setOrientation(VERTICAL);
        mIconIv = new AppCompatImageView(context);
        addView(mIconIv, iconLp);
        mTitleTv = new AppCompatTextView(context);
        mTitleTv.setGravity(Gravity.CENTER);
        mTitleTv.setMaxLines(1);
        addView(mTitleTv);
        // XML attributes are read only when inflated from layout; views created in code start with
        // no icon and empty title.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NavigationItemView);
            try {
                // Missing attributes yield null, which clears the icon and title and leaves the
                // title color unchanged.
                setIcon(ta.getDrawable(R.styleable.NavigationItemView_icon));
                setTitle(ta.getText(R.styleable.NavigationItemView_title));
                setTitleColor(ta.getColorStateList(R.styleable.NavigationItemView_titleTextColor));
            } finally {
                // Recycling in finally returns the TypedArray even if a setter throws.
                ta.recycle();
            }
        }
    }

    public void setIcon(Drawable iconDrawable) {
        mIconIv.setImageDrawable(iconDrawable);
    }

    public void setIcon(@DrawableRes int iconResId) {
        mIconIv.setImageResource(iconResId);
    }

    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    public void setTitle(@StringRes int titleResId) {
        mTitleTv.setText(titleResId);
    }

    public void setTitleColor(ColorStateList colors){
        // A null color list keeps the text view's current color, so an absent titleTextColor
        // attribute changes nothing.
        if (colors == null)
            return;
        mTitleTv.setTextColor(colors);
    }
}
