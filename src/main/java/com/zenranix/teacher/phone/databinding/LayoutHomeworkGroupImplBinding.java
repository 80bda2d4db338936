/*
 * Declares the binding type for the layout_homework_group_impl layout, which carries one bindable
 * value: a HomeworkGroupInfo. Subclasses implement setGroup and turn the value into view updates.
 * The static factories either inflate the layout or attach to a view that already exists, and the
 * overloads without a component argument fall back to DataBindingUtil's default component.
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
import com.zenranix.teacher.phone.adapter.delegate.HomeworkGroupImpl;

public abstract class LayoutHomeworkGroupImplBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected HomeworkGroupImpl.HomeworkGroupInfo mGroup;

    // methods
    public abstract void setGroup(@Nullable HomeworkGroupImpl.HomeworkGroupInfo Group);
    @Nullable
    public HomeworkGroupImpl.HomeworkGroupInfo getGroup() {
        // Returns whatever setGroup last stored, which may be null.
        return mGroup;
    }

    protected LayoutHomeworkGroupImplBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // _localFieldCount is the number of observable fields the subclass watches; the passed
        // value goes straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount
            );
    }
    @NonNull
    public static LayoutHomeworkGroupImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutHomeworkGroupImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding for the inflated layout, and the cast holds only
        // because the layout id is this binding's own layout.
        return (LayoutHomeworkGroupImplBinding)inflateInternal(inflater, R.layout.layout_homework_group_impl, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutHomeworkGroupImplBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutHomeworkGroupImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the inflated view has no parent until the
        // caller adds it.
        return (LayoutHomeworkGroupImplBinding)inflateInternal(inflater, R.layout.layout_homework_group_impl, null, false, component);
    }
    public static LayoutHomeworkGroupImplBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutHomeworkGroupImplBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an already inflated layout_homework_group_impl, or the cast
        // to this type fails.
        return (LayoutHomeworkGroupImplBinding)bind(component, view, R.layout.layout_homework_group_impl);
    }
}
