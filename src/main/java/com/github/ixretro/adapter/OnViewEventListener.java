/*
 * Receives a view event from a delegate row together with its source, bundle, holder, position and
 * adapter.
 */
package com.github.ixretro.adapter;

import android.os.Bundle;
import android.view.View;

public interface OnViewEventListener<D, VH> {
    void onViewEvent(int action, View view, D data, Bundle bundle, VH holder, int position, DelegateAdapter adapter);
}
