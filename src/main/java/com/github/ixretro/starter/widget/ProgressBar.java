/*
 * Passes the platform's horizontal progress bar style as the default style attribute, so both
 * constructors draw a bar, not a spinner.
 */
package com.github.ixretro.starter.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A horizontal progress bar. */
public class ProgressBar extends android.widget.ProgressBar {

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
