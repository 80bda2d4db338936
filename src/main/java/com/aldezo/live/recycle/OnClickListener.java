/*
 * Adapter over ITouchListener with empty touch-down, touch-up and long-press handlers, so
 * subclasses implement only onClick.
 */
package com.aldezo.live.recycle;

import android.support.v7.widget.RecyclerView;

public abstract class OnClickListener implements ITouchListener {
    @Override
    public void onTouchDown(RecyclerView.ViewHolder vh) {}

    @Override
    public void onTouchUp(RecyclerView.ViewHolder vh) {}

    @Override
    public void onLongPress(RecyclerView.ViewHolder vh) {}
}
