/*
 * RecyclerView holder whose item view is the root of a data binding. The binding is kept so
 * subclasses can set its variables.
 */
package com.github.ixretro.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public abstract class BaseDataBindingHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private final B binding;

    public BaseDataBindingHolder(B binding) {
        // The binding must be non-null, because its root becomes the item view.
        super(binding.getRoot());
        this.binding = binding;
    }

    public B binding() {
        return binding;
    }
}
