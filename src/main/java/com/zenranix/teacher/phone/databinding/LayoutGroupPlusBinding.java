/*
 * Declares the typed handle for the layout_group_plus layout. It exposes no view references, only
 * a bindable String title and a click event typed on String. Subclasses must implement setTitle
 * and setEvent to store and apply these values, and the getters return the stored fields, which
 * are null until set. The static inflate and bind overloads create or attach a binding for that
 * layout resource, using DataBindingUtil's default component when none is given.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;

public abstract class LayoutGroupPlusBinding extends android.databinding.ViewDataBinding {
    @Bindable
    protected String mTitle;
    @Bindable
    protected ClickEventImpl<String> mEvent;

    /**
     * Takes no view arguments, because none of this layout's views are exposed as fields.
     */
    protected LayoutGroupPlusBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setEvent(@Nullable ClickEventImpl<String> Event);
    @Nullable
    public ClickEventImpl<String> getEvent() {
        return mEvent;
    }
    @NonNull
    public static LayoutGroupPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, and the layout is attached to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of 
    * type DataBindingComponent.
    */
    @Deprecated
    @NonNull
    public static LayoutGroupPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return android.databinding.ViewDataBinding.<LayoutGroupPlusBinding>inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_group_plus, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutGroupPlusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of 
    * type DataBindingComponent.
    */
    @Deprecated
    @NonNull
    public static LayoutGroupPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and attachToRoot false, so the caller must add the returned view.
        return android.databinding.ViewDataBinding.<LayoutGroupPlusBinding>inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_group_plus, null, false, bindingComponent);
    }
    public static LayoutGroupPlusBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of 
    * type DataBindingComponent.
    */
    @Deprecated
    public static LayoutGroupPlusBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up or builds the binding for layout_group_plus and casts it to this type.
        return (LayoutGroupPlusBinding)bind(bindingComponent, view, com.zenranix.teacher.phone.R.layout.layout_group_plus);
    }
}
