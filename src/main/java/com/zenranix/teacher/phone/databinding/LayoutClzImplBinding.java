/*
 * Declares the binding for the class item layout: a bindable class model, a click event handler
 * for it, and the checkFlag image view exposed to callers. The static inflate and bind overloads
 * all resolve to R.layout.layout_clz_impl. Where the caller gives none, they fill in the default
 * component or a null, unattached parent. A subclass implements the two setters and passes the
 * checkFlag view into the constructor; the getters return the protected fields those setters
 * write.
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
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;

public abstract class LayoutClzImplBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.support.v7.widget.AppCompatImageView checkFlag;
    // variables
    @Bindable
    protected com.wellero.base.model.Class mClz;
    @Bindable
    protected com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Class> mEvent;

    @NonNull
    public static LayoutClzImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutClzImplBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutClzImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false leave the returned root detached, so the caller must attach it
        // itself.
        return (LayoutClzImplBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_clz_impl, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static LayoutClzImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (LayoutClzImplBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_clz_impl, parent, attachToParent, bindingComponent);
    }
    public static LayoutClzImplBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutClzImplBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from layout_clz_impl, because the cast assumes a binding of this
        // type.
        return (LayoutClzImplBinding)bind(bindingComponent, view, R.layout.layout_clz_impl);
    }
    protected LayoutClzImplBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.AppCompatImageView checkFlag
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once at construction from the view the subclass located by its id.
        this.checkFlag = checkFlag;
    }
    public abstract void setClz(@Nullable com.wellero.base.model.Class variable);
    public abstract void setEvent(@Nullable com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Class> variable);
    @Nullable
    public com.wellero.base.model.Class getClz() {
        // Null until setClz is called.
        return mClz;
    }
    @Nullable
    public ClickEventImpl<com.wellero.base.model.Class> getEvent() {
        return mEvent;
    }



}
