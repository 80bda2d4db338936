/*
 * Declares the typed binding for a footer layout with a clickable title. It holds the title string
 * and a string-typed event as bindable fields and exposes no views publicly. The static inflate
 * and bind overloads all target R.layout.layout_footer_plus. Those without a component use
 * DataBindingUtil.getDefaultComponent(). LayoutFooterPlusBindingImpl implements the two abstract
 * setters.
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
import com.zenranix.teacher.phone.adapter.event.EventImpl;

public abstract class LayoutFooterPlusBinding extends ViewDataBinding {
    /**
     * Click handler that receives the clicked view and the current title as its argument.
     */
    @Bindable
    protected EventImpl<String> mEvent;
    /**
     * Footer text, which is also the value handed to mEvent on each click.
     */
    @Bindable
    protected String mTitle;

    public abstract void setEvent(@Nullable EventImpl<String> eventImpl);

    public abstract void setTitle(@Nullable String str);

    /**
     * There are no view arguments, because the implementation keeps both of its views private.
     */
    protected LayoutFooterPlusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public String getTitle() {
        return this.mTitle;
    }

    @Nullable
    public EventImpl<String> getEvent() {
        return this.mEvent;
    }

    @NonNull
    public static LayoutFooterPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFooterPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a ViewDataBinding, so the cast assumes this layout maps to a
        // footer binding.
        return (LayoutFooterPlusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_footer_plus, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutFooterPlusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFooterPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutFooterPlusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_footer_plus, null, false, component);
    }

    /**
     * Wraps an already inflated footer view with the default component.
     */
    public static LayoutFooterPlusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFooterPlusBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutFooterPlusBinding) bind(component, view, R.layout.layout_footer_plus);
    }
}
