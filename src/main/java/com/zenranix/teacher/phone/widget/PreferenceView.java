/*
 * Horizontal settings row built in code, with a title and summary on the left and an optional
 * action control at the end. A vertical column holding the title and a smaller summary fills the
 * spare width. The constructor reads the title, summary and mode from XML attributes, and the mode
 * decides which action view, if any, is created and appended last. Callers change the text through
 * setTitle and setSummary and reach the control through getActionView.
 */
package com.zenranix.teacher.phone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.zenranix.teacher.phone.R;

public class PreferenceView extends LinearLayoutCompat {

    private static final String TAG = "PreferenceView";

    public static final int MODE_NONE = 0;
    public static final int MODE_SWITCH = 1;

    /**
     * Read once from attributes during construction, so changing it later does not rebuild the
     * action view.
     */
    private int mode = MODE_NONE;

    private AppCompatTextView titleTv, summaryTv;
    private View actionView;
    private LinearLayoutCompat contentLayout;

    public PreferenceView(Context context) {
        this(context, null);
    }

    public PreferenceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initThis(context, attrs, defStyleAttr);
    }

    private void initThis(Context context, AttributeSet attrs, int defStyleAttr) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        float density = context.getResources().getDisplayMetrics().density;
        // Converts 16dp to pixels, so a density of 2.0 gives 32px of padding on every side.
        final int padding = (int) (density * 16);
        setPadding(padding, padding, padding, padding);

        titleTv = new AppCompatTextView(context);

        summaryTv = new AppCompatTextView(context);

        contentLayout = new LinearLayoutCompat(context);
        contentLayout.setOrientation(VERTICAL);

        initTitleTv();
        initSummaryTv();

        // A missing title or summary attribute gives null text and leaves that view empty, and a
        // missing mode falls back to MODE_NONE.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PreferenceView);
        setTitle(typedArray.getText(R.styleable.PreferenceView_pref_title));
        setSummary(typedArray.getText(R.styleable.PreferenceView_pref_summary));
        mode = typedArray.getInt(R.styleable.PreferenceView_pref_mode, MODE_NONE);
        typedArray.recycle();

        LayoutParams titleLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLayout.addView(titleTv, titleLp);

        LayoutParams summaryLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        summaryLp.topMargin = (int) (density * 4);
        contentLayout.addView(summaryTv, summaryLp);

        // Zero width with weight 1 lets the text column take all the width the action view leaves
        // free.
        LayoutParams llp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        llp.weight = 1;
        addView(contentLayout, llp);

        // Runs after mode is read and the column is added, so the action view always lands to the
        // right of the text.
        makeActionView(context, attrs, defStyleAttr);

    }

    private void initTitleTv() {
        titleTv.setTextAppearance(getContext(), R.style.TextAppearance_AppCompat_Body1);
    }

    private void initSummaryTv() {
        summaryTv.setTextAppearance(getContext(), R.style.TextAppearance_AppCompat_Caption);
    }

    private void makeActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        Log.v(TAG, "makeActionView mode=" + mode);
        switch (mode) {
            case MODE_NONE: {

                break;
            }
            case MODE_SWITCH: {
                // Inflated without a parent, so its layout parameters are supplied when it is
                // added below. The empty on and off labels mean that showText displays no text.
                SwitchCompat switchCompat = (SwitchCompat) LayoutInflater.from(context).inflate(R.layout.layout_switch_compat, null);
                switchCompat.setTextOn("");
                switchCompat.setTextOff("");
                switchCompat.setShowText(true);
                actionView = switchCompat;
                break;
            }
        }
        if (actionView != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(actionView, lp);
        }
    }

    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    public void setSummary(CharSequence summary) {
        summaryTv.setText(summary);
    }

    /**
     * Unchecked cast to the type the caller expects. It returns null in MODE_NONE and throws
     * ClassCastException at the call site if the type does not match.
     */
    public <T extends View> T getActionView() {
        return (T) actionView;
    }
}
