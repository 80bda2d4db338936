/*
 * Draws a span's characters over a rounded rectangle in a fixed background color without changing
 * their width. getSize reports the measured text width, and draw fills the rectangle and then
 * draws the text with the same paint.
 */
package com.wellero.base.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

/**
 * 给文本添加背景
 */
public class BgSpan extends ReplacementSpan {
    private static final String TAG = "BgSpan";

    private RectF mRoundRectF;
    private int mBgColor;


    public BgSpan(int bgColor){
        mBgColor = bgColor;
        mRoundRectF = new RectF();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
        // The width is the paint's measured width rounded to whole pixels; fm is left untouched,
        // so the line height does not change.
        return getTagWidth(text, start, end, paint);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        float tagW = getTagWidth(text, start, end, paint);
        //上下空出十分之一，
        float textPadding = ((bottom - top) * 1.0f) / 10.0f;
        float radius = tagW / 2.0f;
        mRoundRectF.set(x, top + textPadding, x + tagW, bottom - textPadding);
        // The paint is shared with the rest of the line, so its color is restored before the text
        // is drawn in its own color.
        int oldColor = paint.getColor();
        paint.setColor(mBgColor);
        canvas.drawRoundRect(mRoundRectF, radius, radius, paint);
        paint.setColor(oldColor);
        canvas.drawText(text, start, end, x, y, paint);
    }

    private int getTagWidth(CharSequence text, int start, int end, Paint paint) {
        String tagStr = text.subSequence(start, end).toString();
        return Math.round(paint.measureText(tagStr));
    }
}
