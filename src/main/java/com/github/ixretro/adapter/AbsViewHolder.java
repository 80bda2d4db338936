/*
 * Holder for the delegate adapter generation. It keeps the row's item view, offers a typed
 * findViewById on it, and leaves binding to onBindView, which gets the context, the delegate item,
 * its position and the adapter.
 */
package com.github.ixretro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.ixretro.adapter.impl.LayoutImpl;

/** Holder of the delegate generation, built reflectively from the row's item view. */
public abstract class AbsViewHolder<D extends LayoutImpl> extends RecyclerView.ViewHolder {

    public AbsViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // The cast is unchecked: asking for the wrong view type fails with a ClassCastException
        // where the caller assigns the result.
        return (T) itemView.findViewById(id);
    }

    public abstract void onBindView(Context context, D delegate, int position, DelegateAdapter adapter);
}
