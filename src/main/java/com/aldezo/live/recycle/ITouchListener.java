/*
 * Callbacks for touch events on a RecyclerView row, each receiving the row's view holder.
 */
package com.aldezo.live.recycle;

import android.support.v7.widget.RecyclerView;

public interface ITouchListener {
    void onClick(RecyclerView.ViewHolder vh);
    void onTouchDown(RecyclerView.ViewHolder vh);
    void onTouchUp(RecyclerView.ViewHolder vh);
    void onLongPress(RecyclerView.ViewHolder vh);
}
