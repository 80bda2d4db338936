/*
 * Binds a single category entry: it holds a Live.Type to display and a ClickEvent handler for that
 * type. It offers static factories that inflate layout_live_category or wrap a view already
 * inflated from it. No view references are exposed, because the subclass keeps its one view
 * privately. Subclasses implement setType and setClick to store each value and schedule a refresh.
 */
package com.aldezo.live.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.base.model.Live;
import com.aldezo.live.R;
import com.aldezo.live.adapter.holder.ClickEvent;

public abstract class LayoutLiveCategoryBinding extends ViewDataBinding {
    @Bindable
    protected Live.Type mType;

    /**
     * Handler that receives the clicked view together with the current type; if it is null, clicks
     * are ignored.
     */
    @Bindable
    protected ClickEvent<Live.Type> mClick;

    /**
     * No views are passed up because the layout exposes none by id.
     */
    protected LayoutLiveCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public Live.Type getType() {
        return mType;
    }

    @Nullable
    public ClickEvent<Live.Type> getClick() {
        return mClick;
    }

    @NonNull
    public static LayoutLiveCategoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLiveCategoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_live_category; with attachToRoot false, root only lends layout
        // parameters and the caller adds the view itself.
        return ViewDataBinding.<LayoutLiveCategoryBinding>inflateInternal(inflater, R.layout.layout_live_category, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutLiveCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLiveCategoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<LayoutLiveCategoryBinding>inflateInternal(inflater, R.layout.layout_live_category, null, false, component);
    }

    public static LayoutLiveCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLiveCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires a view inflated from layout_live_category.
        return (LayoutLiveCategoryBinding)bind(component, view, R.layout.layout_live_category);
    }

    /**
     * Implementations store the type and queue a refresh of the displayed name.
     */
    public abstract void setType(@Nullable Live.Type type);

    public abstract void setClick(@Nullable ClickEvent<Live.Type> click);
}
