/*
 * Maps one data item to a layout model for a DataBindingAdapter.
 */
package com.github.ixretro.adapter;

import android.support.annotation.NonNull;

public interface Converter<Data, Layout extends LayoutImpl> {
    Layout convert(Data data, DataBindingAdapter adapter);
}
