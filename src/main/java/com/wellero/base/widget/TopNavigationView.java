/*
 * Builds a horizontal segmented tab bar. Each title becomes a fixed-size, single-line text view,
 * separated by accent-colored dividers inside a rounded accent outline. Titles come from the
 * titles XML attribute or from addItem and addItems, which keep mTitleList and the child views in
 * step. Clicks go through mListener, which asks the registered OnItemSelectedListener whether to
 * accept the choice and then updates the selected state, mIndex and mLastView. selectItem replays
 * a click, and the saved state keeps mIndex so that restoring re-selects that item the same way.
 */
package com.wellero.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ArrayRes;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.wellero.base.R;

import java.util.ArrayList;
import java.util.List;

public class TopNavigationView extends LinearLayout {

    /**
     * Default sizes in dp. initThis scales them to pixels unless XML attributes override them.
     */
    private static final int ITEM_WIDTH_DP = 40;
    private static final int ITEM_HEIGHT_DP = 32;
    private static final int BORDER_WIDTH_DP = 1;

    private int mItemWidthPix, mItemHeightPix;
    private int mBorderWidth;
    private int mRadius;
    private int mItemPadding;

    private List<CharSequence> mTitleList = new ArrayList<>();
    private int mIndex;

    /**
     * Kept so every item text view is built with the same attributes and default style as this
     * view.
     */
    private AttributeSet mAttrs;
    private int mDefStyleAttr;

    /**
     * The item whose selection was last accepted; it is deselected when another item is accepted.
     */
    private View mLastView;

    public TopNavigationView(Context context) {
        this(context, null);
    }

    public TopNavigationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopNavigationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initThis(context, attrs, defStyleAttr);
    }

    private void initThis(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Sizes scale by the real density and are rounded to whole pixels: at density 1.5 items
        // default to 60 by 48 px, while at 3.0 they become 120 by 96 px.
        final float pixPerDP = getContext().getResources().getDisplayMetrics().density;
        mItemWidthPix = Math.round(pixPerDP * ITEM_WIDTH_DP);
        mItemHeightPix = Math.round(pixPerDP * ITEM_HEIGHT_DP);
        mBorderWidth = Math.round(pixPerDP * BORDER_WIDTH_DP);
        mRadius = getContext().getResources().getDimensionPixelSize(R.dimen.radius_default);
        // Here the fractional density is kept before truncating, so density 1.5 gives a padding of
        // 12 px.
        mItemPadding = (int) (getContext().getResources().getDisplayMetrics().density * 8);
        // These are stored before the titles attribute is read below, because addItems builds item
        // views from them.
        mAttrs = attrs;
        mDefStyleAttr = defStyleAttr;

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        if (attrs != null) {

            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopNavigationView);

            try {
                // Handle Item size
                setItemWidth(ta.getDimensionPixelSize(R.styleable.TopNavigationView_itemWidth, mItemWidthPix));
                // Sizes are applied before addItems because each item view takes the width and
                // height current when it is added; later setItemWidth or setItemHeight calls leave
                // existing items unchanged.
                setItemHeight(ta.getDimensionPixelSize(R.styleable.TopNavigationView_itemHeight, mItemHeightPix));
                mRadius = ta.getDimensionPixelSize(R.styleable.TopNavigationView_radius, mRadius);
                mBorderWidth = ta.getDimensionPixelSize(R.styleable.TopNavigationView_borderWidth, mBorderWidth);

                // A missing titles attribute yields null, which addItems ignores.
                CharSequence[] items = ta.getTextArray(R.styleable.TopNavigationView_titles);
                addItems(items);

            } finally {
                ta.recycle();
            }
        }

        // Make divider drawable and background
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        // The divider is as wide as the outline stroke, so the separators between items match the
        // border thickness.
        setDividerDrawable(makeDividerDrawable());
        setBackground(makeBackgroundDrawable());

    }

    /**
     * Appends to mTitleList and to the children together, keeping each title's list position equal
     * to its child index; selectItem(CharSequence) and size rely on this.
     */
    public void addItem(CharSequence name) {
        mTitleList.add(name);
        addItemView(name);
    }

    public void addItem(@StringRes int res) {
        addItem(getContext().getString(res));
    }

    public void addItems(CharSequence[] items) {
        if (items == null || items.length == 0) {
            return;
        }
        for (CharSequence item : items) {
            addItem(item);
        }
    }

    public void addItems(@ArrayRes int res) {
        addItems(getContext().getResources().getStringArray(res));
    }

    private void addItemView(final CharSequence name) {
        final AppCompatTextView itemView = new AppCompatTextView(getContext(), mAttrs, mDefStyleAttr);
        itemView.setGravity(Gravity.CENTER);
        itemView.setMaxLines(1);
        itemView.setText(name);
        itemView.setPadding(mItemPadding, 0, mItemPadding, 0);
        itemView.setEllipsize(TextUtils.TruncateAt.END);
        itemView.setTextColor(getResources().getColorStateList(R.color.text_color_top_nav_item));
        addView(itemView, new LayoutParams(mItemWidthPix, mItemHeightPix));
        // The id is the child's position at insertion, so the listener receives 0 for the first
        // item, 1 for the second, and so on.
        itemView.setId(indexOfChild(itemView));
        itemView.setOnClickListener(mListener);

        // Rounded corners depend on position, so refresh every item's background
        for (int i = 0, size = getChildCount(); i < size; i++) {
            // For example, adding a third item turns the previous last item into a middle one, so
            // its right corners must become square again.
            getChildAt(i).setBackground(makeItemBackgroundDrawable(i));
        }

    }

    public void setItemWidth(@Px int size) {
        mItemWidthPix = size;
    }

    public void setItemHeight(@Px int size) {
        mItemHeightPix = size;
    }

    private Drawable makeDividerDrawable() {
        final ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        // The accent color is applied additively to the rectangle so the dividers take the accent
        // tint.
        drawable.setColorFilter(WidgetUtils.fetchAccentColor(getContext()), PorterDuff.Mode.ADD);
        drawable.setIntrinsicWidth(mBorderWidth);
        drawable.setIntrinsicHeight(getMeasuredHeight());
        return drawable;
    }

    private Drawable makeBackgroundDrawable() {
        final int accentColor = WidgetUtils.fetchAccentColor(getContext());

        final GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(mRadius);
        // Only a stroke and a corner radius are set, so the strip shows an outline; item fills
        // come from makeItemBackgroundDrawable.
        drawable.setStroke(mBorderWidth, accentColor);
        return drawable;
    }

    /**
     * The item is filled with the accent color only while pressed or selected; no drawable is
     * given for other states, so the outline shows through.
     */
    private Drawable makeItemBackgroundDrawable(int index) {
        final StateListDrawable states = new StateListDrawable();
        int accentColor = WidgetUtils.fetchAccentColor(getContext());
        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setShape(GradientDrawable.RECTANGLE);
        selectedDrawable.setColor(accentColor);

        // setCornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left.
        // Entries 0,1 and 6,7 round the first item's left side, and entries 2 to 5 round the last
        // item's right side; middle items stay square. A lone item matches only the first branch,
        // so only its left corners are rounded.
        float[] radii = new float[8];
        if (index == 0) {
            radii[0] = mRadius;
            radii[1] = mRadius;
            radii[6] = mRadius;
            radii[7] = mRadius;
        } else if (index == getChildCount() - 1) {
            radii[2] = mRadius;
            radii[3] = mRadius;
            radii[4] = mRadius;
            radii[5] = mRadius;
        }

        selectedDrawable.setCornerRadii(radii);

        states.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
        states.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);

        return states;

    }


    /**
     * Does nothing until a listener is set. If the listener returns true, the clicked view is
     * selected, mIndex takes its position, the previous item is deselected and the clicked view
     * becomes mLastView. If it returns false, the clicked view is deselected and the previous item
     * is set selected again, so the earlier choice stays highlighted and mIndex is unchanged.
     */
    private View.OnClickListener mListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            final int id = view.getId();
            if (mSelectListener != null) {
                final boolean intercept = mSelectListener.onItemSelected(view, id);

                view.setSelected(intercept);

                if (intercept) {
                    mIndex = indexOfChild(view);
                }

                if (mLastView != null) {
                    mLastView.setSelected(mLastView == view || !intercept);
                }

                if (intercept) {
                    mLastView = view;
                }

            }
        }
    };

    public void selectItem(CharSequence name) {
        selectItem(mTitleList.indexOf(name));
    }

    /**
     * Goes through performClick, so a programmatic selection is offered to the listener like a tap
     * and takes effect only if accepted; index must be a valid child position.
     */
    public void selectItem(int index) {
        getChildAt(index).performClick();
    }

    /**
     * Position of the last accepted item, or 0 if none has been accepted.
     */
    public int getSelection() {
        return mIndex;
    }

    public int size() {
        return mTitleList.size();
    }

    private OnItemSelectedListener mSelectListener = null;

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mSelectListener = listener;
    }

    public interface OnItemSelectedListener {
        /**
         * Return true to accept the selection; id is the item's position.
         */
        boolean onItemSelected(View v, final int id);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState ss = new SavedState(superState);
        // Only the selected index is saved, not the titles.
        ss.selectedIndex = mIndex;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Re-selection goes through selectItem, so it reaches the listener like a click and needs
        // an item at that index.
        if (getChildAt(ss.selectedIndex) != null) {
            selectItem(ss.selectedIndex);
        }
    }

    private static class SavedState extends BaseSavedState {
        private int selectedIndex = 0;

        public SavedState(Parcel source) {
            super(source);
            // Reads the index after the superclass fields, in the same order that writeToParcel
            // writes them.
            selectedIndex = source.readInt();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(selectedIndex);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
