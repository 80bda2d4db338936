/*
 * Callbacks for clicks, check changes and long clicks on a list item, each given the view, item
 * and position.
 */
package com.wellero.base.adapter;

import android.view.View;

public interface ItemViewEventListener<T> {
    void onClick(View view, T object, int position);
    void onChecked(View view, T object, int position, boolean checked);
    boolean onLongClick(View view, T object, int position);
}
