/*
 * Gives typed access to the layout_campus_impl view tree: the static factories inflate the layout
 * or attach to an existing view. The returned object carries one Campus, which the subclass
 * renders.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.wellero.base.model.Campus;

public abstract class LayoutCampusImplBinding extends ViewDataBinding {
    /**
     * Read by the subclass when it rebinds; it holds whatever was last passed to setCampus, null
     * included.
     */
    @Bindable
    protected Campus mCampus;
    @NonNull
    public static LayoutCampusImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCampusImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params.
        return (LayoutCampusImplBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_campus_impl, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCampusImplBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCampusImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so no container layout params apply.
        return (LayoutCampusImplBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_campus_impl, null, false, bindingComponent);
    }
    public static LayoutCampusImplBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutCampusImplBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to a view inflated from layout_campus_impl.
        return (LayoutCampusImplBinding)bind(bindingComponent, view, R.layout.layout_campus_impl);
    }
    @Nullable 
    public Campus getCampus() {
        return mCampus;
    }
    /**
     * Abstract so the subclass can mark dirty state and schedule a rebind when the value changes.
     */
    public abstract void setCampus(@Nullable Campus campus);
    /**
     * The campus subclass passes 0 as _localFieldCount.
     */
    protected LayoutCampusImplBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
