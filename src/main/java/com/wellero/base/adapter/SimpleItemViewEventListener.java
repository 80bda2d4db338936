/*
 * No-op implementation of ItemViewEventListener, so callers override only the events they need;
 * onLongClick returns false by default.
 */
package com.wellero.base.adapter;

import android.view.View;

public class SimpleItemViewEventListener<T> implements ItemViewEventListener<T> {
    @Override
    public void onClick(View view, T group, int position) {

    }

    @Override
    public boolean onLongClick(View view, T group, int position) {
        return false;
    }

    @Override
    public void onChecked(View view, T group, int position, boolean checked) {

    }
}
