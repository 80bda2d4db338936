/*
 * Declares the binding for the layout_visibility row: one text view plus two bindable variables,
 * the Visibility model and a click event typed on it. The static inflate and bind methods all end
 * in ViewDataBinding's inflateInternal or bind with this layout id, using the default component
 * unless one is given. The setters are abstract and are implemented by
 * LayoutVisibilityBindingImpl, which turns them into text and click updates.
 */
package com.aldezo.live.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.base.model.Visibility;
import com.aldezo.live.R;
import com.aldezo.live.adapter.holder.ClickEvent;

public abstract class LayoutVisibilityBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView visibilityItem;

    @Bindable
    protected Visibility mVisibility;

    @Bindable
    protected ClickEvent<Visibility> mEvent;

    protected LayoutVisibilityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView visibilityItem
        ) {
        // _localFieldCount is the number of observed local fields. The Impl passes 0 because it
        // watches none.
        super(_bindingComponent, _root, _localFieldCount);
        this.visibilityItem = visibilityItem;
    }

    @Nullable
    public Visibility getVisibility() {
        return mVisibility;
    }

    @Nullable
    public ClickEvent<Visibility> getEvent() {
        return mEvent;
    }

    @NonNull
    public static LayoutVisibilityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutVisibilityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutVisibilityBinding>inflateInternal(inflater, R.layout.layout_visibility, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutVisibilityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutVisibilityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and attachToRoot false, the caller must add the returned root view to a
        // parent itself.
        return ViewDataBinding.<LayoutVisibilityBinding>inflateInternal(inflater, R.layout.layout_visibility, null, false, component);
    }

    public static LayoutVisibilityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutVisibilityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from layout_visibility, or the cast of the looked-up
        // binding fails.
        return (LayoutVisibilityBinding)bind(component, view, R.layout.layout_visibility);
    }

    public abstract void setVisibility(@Nullable Visibility visibility);

    public abstract void setEvent(@Nullable ClickEvent<Visibility> event);
}
