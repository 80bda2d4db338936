/*
 * Abstract view holder that pairs a layout model type with a data binding. bindData takes the
 * Context from the binding's root view and passes it to the subclass's onBindData. The attach and
 * detach hooks do nothing unless a subclass overrides them.
 */
package com.github.ixretro.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public abstract class AbsDataBindingHolder<Layout extends LayoutImpl, B extends ViewDataBinding> extends BaseDataBindingHolder<B> {


    public AbsDataBindingHolder(@NotNull B binding) {
        super(binding);
    }

    /**
     * This method is final, so every bind goes through here and subclasses always receive the
     * context of the bound view.
     */
    public final void bindData(Layout impl, int position, RecyclerView.Adapter adapter) {
        onBindData(binding().getRoot().getContext(), impl, position, adapter);
    }

    public abstract void onBindData(@NonNull Context context,
                                    @NonNull Layout layout,
                                    int position,
                                    @NonNull RecyclerView.Adapter<RecyclerView.ViewHolder>  adapter);

    public void onViewAttachedToWindow() {}

    public void onViewDetachedFromWindow() {}

}
