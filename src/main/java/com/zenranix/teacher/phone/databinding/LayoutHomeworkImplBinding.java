/*
 * Declares the binding type for the layout_homework_impl layout, which has three bindable values:
 * a Homework, a placeholder File and a click event typed on Homework. Subclasses implement the
 * three setters and map them to views. The static factories inflate the layout or bind an existing
 * view, using DataBindingUtil's default component when none is given.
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
import com.wellero.base.model.Homework;

import java.io.File;

public abstract class LayoutHomeworkImplBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected Homework mHomework;
    /**
     * This value is kept apart from the homework so that the placeholder can change without the
     * homework being reset.
     */
    @Bindable
    protected File mPlaceHolder;
    @Bindable
    protected EventImpl<Homework> mEvent;

    // methods
    public abstract void setHomework(@Nullable Homework Homework);
    @Nullable
    public Homework getHomework() {
        // Returns the value last passed to setHomework, or null if none has been set.
        return mHomework;
    }
    public abstract void setPlaceHolder(@Nullable File PlaceHolder);
    @Nullable
    public File getPlaceHolder() {
        // May be null when no placeholder file has been set.
        return mPlaceHolder;
    }
    public abstract void setEvent(@Nullable EventImpl<Homework> Event);
    @Nullable
    public EventImpl<Homework> getEvent() {
        // The event is stored here, and the subclass reads it only when a click happens.
        return mEvent;
    }

    protected LayoutHomeworkImplBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // The local field count is handed to ViewDataBinding as given.
        super(_bindingComponent, _root, _localFieldCount
            );
    }
    @NonNull
    public static LayoutHomeworkImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutHomeworkImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the inflated layout is this binding's own layout.
        return (LayoutHomeworkImplBinding)inflateInternal(inflater, R.layout.layout_homework_impl, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutHomeworkImplBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutHomeworkImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated without a parent, so the caller must attach it.
        return (LayoutHomeworkImplBinding)inflateInternal(inflater, R.layout.layout_homework_impl, null, false, component);
    }
    public static LayoutHomeworkImplBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutHomeworkImplBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated layout_homework_impl for the cast to succeed.
        return (LayoutHomeworkImplBinding)bind(component, view, R.layout.layout_homework_impl);
    }
}
