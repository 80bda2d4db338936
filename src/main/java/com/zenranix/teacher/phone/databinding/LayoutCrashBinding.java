/*
 * Declares the binding for the crash layout, holding one bindable Crash value that a subclass sets
 * and getCrash returns. The inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.layout_crash. When the caller passes none, they supply the default component or a null,
 * unattached parent. The bind overloads wrap a view already inflated from that layout.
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
import com.wellero.base.model.Crash;

public abstract class LayoutCrashBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected Crash mCrash;

    @NonNull
    public static LayoutCrashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCrashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCrashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LayoutCrashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_crash, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static LayoutCrashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (LayoutCrashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_crash, parent, attachToParent, bindingComponent);
    }
    public static LayoutCrashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutCrashBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of layout_crash, because the cast assumes a binding of this
        // type.
        return (LayoutCrashBinding)bind(bindingComponent, view, R.layout.layout_crash);
    }
    protected LayoutCrashBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // No views are exposed as fields here; the subclass keeps its own.
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setCrash(@Nullable Crash variable);
    @Nullable
    public Crash getCrash() {
        // Null until setCrash runs.
        return mCrash;
    }



}
