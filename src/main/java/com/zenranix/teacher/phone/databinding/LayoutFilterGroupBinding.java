/*
 * Declares the typed binding for a filter group layout. It holds a group name as a bindable string
 * and exposes the group's RecyclerView as a public final field. The static inflate and bind
 * overloads resolve to R.layout.layout_filter_group. Those without a component use
 * DataBindingUtil.getDefaultComponent(). LayoutFilterGroupBindingImpl implements setName to put
 * the name into the title view.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;

public abstract class LayoutFilterGroupBinding extends ViewDataBinding {
    /**
     * Group name shown as the title; it goes through setName so that the title is rebound.
     */
    @Bindable
    protected String mName;
    @NonNull
    public final RecyclerView recyclerView;

    public abstract void setName(@Nullable String str);

    /**
     * The RecyclerView argument is slot 2 of the implementation's bindings array.
     */
    protected LayoutFilterGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @Nullable
    public String getName() {
        return this.mName;
    }

    /**
     * Passing attachToRoot true adds the inflated view to root right away; false leaves that to
     * the caller.
     */
    @NonNull
    public static LayoutFilterGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFilterGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource id is fixed here, so every overload inflates the same filter group
        // layout.
        return (LayoutFilterGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_filter_group, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFilterGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutFilterGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_filter_group, null, false, component);
    }

    /**
     * Binds to a view already inflated from this layout rather than creating new views.
     */
    public static LayoutFilterGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFilterGroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutFilterGroupBinding) bind(component, view, R.layout.layout_filter_group);
    }
}
