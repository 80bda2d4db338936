/*
 * Keeps a window of at most 20 amplitudes: addValue appends one, drops the oldest beyond 20 and
 * redraws. onDraw splits the width into 20 slots and right-aligns the bars, so the newest value
 * always fills the last slot.
 */
package com.github.ixretro.starter.widget.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/** Bars of the latest recording amplitudes (0..32767), newest on the right. */
public class AmplitudeBarView extends View {

    private static final int BARS = 20;
    private final LinkedList<Integer> values = new LinkedList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AmplitudeBarView(Context context) {
        this(context, null);
    }

    public AmplitudeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void addValue(int amplitude) {
        values.addLast(amplitude);
        if (values.size() > BARS) {
            values.removeFirst();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) BARS;
        int h = getHeight();
        int i = BARS - values.size();
        for (int v : values) {
            // Height scales against 32767, is at least 1 px and is centered vertically; with h 100
            // and v 16384 the bar is about 50 px, from 25 to 75, across the middle half of its
            // slot.
            float bar = Math.max(1, h * Math.min(v, 32767) / 32767f);
            canvas.drawRect(i * w + w / 4, (h - bar) / 2, (i + 1) * w - w / 4, (h + bar) / 2, paint);
            i++;
        }
    }
}
