/*
 * Adds an optional listener to the library's checkable delegate. Click, long-click and check
 * actions are forwarded to that listener together with the delegate's source model. Subclasses fix
 * the model and holder types, and the holder drives the action methods.
 */
package com.wellero.base.adapter.delegate;

import android.os.Bundle;
import android.view.View;

import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.extension.CheckableDelegate;
import com.wellero.base.adapter.ItemViewEventListener;

public abstract class BaseDelegate<T, AVH extends AbsViewHolder> extends CheckableDelegate<T, AVH> {

    /**
     * This is null until setItemViewEventListener is called. Every action method checks it first,
     * so with no listener the actions do nothing.
     */
    private ItemViewEventListener<T> mEventListener;

    public BaseDelegate(T model, Bundle bundle) {
        super(model, bundle);
    }

    public BaseDelegate(T model) {
        super(model);
    }

    public void setItemViewEventListener (ItemViewEventListener<T> eventListener) {
        this.mEventListener = eventListener;
    }

    @Override
    public void actionClick(View itemView, int position) {
        if (mEventListener != null) {
            mEventListener.onClick(itemView, getSource(), position);
        }
    }

    @Override
    public boolean actionLongClick(View itemView, int position) {
        if (mEventListener != null) {
            return mEventListener.onLongClick(itemView, getSource(), position);
        }
        // With no listener, the long click is reported as not consumed.
        return false;
    }

    @Override
    public void actionCheck(View actionView, int position, boolean isChecked) {
        if (mEventListener != null) {
            mEventListener.onChecked(actionView, getSource(), position, isChecked);
        }
    }
}
