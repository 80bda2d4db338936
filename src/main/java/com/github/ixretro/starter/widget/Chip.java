/*
 * Lays out, in code, a horizontal row centered vertically: a square image, then a text.
 * setActionClickListener sets the listener on the whole chip, so a tap anywhere on it fires. The
 * text view is reached only through setText.
 */
package com.github.ixretro.starter.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

/** A small round-edged item: an image and a text; a tap runs the action listener. */
public class Chip extends LinearLayoutCompat {

    private final AppCompatImageView imageView;
    private final AppCompatTextView textView;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 32 dp in pixels: at density 2.0 the image is 64 px square and the text gets 16 px of
        // padding on each side.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        imageView = new AppCompatImageView(context);
        addView(imageView, new LayoutParams(size, size));
        textView = new AppCompatTextView(context);
        textView.setPadding(size / 4, 0, size / 4, 0);
        addView(textView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setActionClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
