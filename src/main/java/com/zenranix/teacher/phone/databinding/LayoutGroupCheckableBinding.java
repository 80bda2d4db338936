/*
 * Declares the typed binding for a checkable group row. It holds a Boolean checked state, a group
 * model and a group event as bindable fields. Three abstract setters let a subclass map each value
 * to dirty bits and rebinds. The static inflate and bind overloads all target
 * R.layout.layout_group_checkable. Those without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.zenranix.teacher.phone.adapter.event.CheckableGroupEvent;
import com.wellero.base.model.Group;

public abstract class LayoutGroupCheckableBinding extends ViewDataBinding {
    /**
     * A boxed Boolean, so a null value is distinct from false.
     */
    @Bindable
    protected Boolean mChecked;
    /**
     * Event handler bound for this row, kept with the group and checked values it can act on.
     */
    @Bindable
    protected CheckableGroupEvent mEvent;
    /**
     * Group model shown by this row.
     */
    @Bindable
    protected Group mGroup;

    public abstract void setChecked(@Nullable Boolean bool);

    public abstract void setEvent(@Nullable CheckableGroupEvent checkableGroupEvent);

    public abstract void setGroup(@Nullable Group group);

    /**
     * No views are exposed as fields, so callers reach them only through the root view.
     */
    protected LayoutGroupCheckableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public Group getGroup() {
        return this.mGroup;
    }

    @Nullable
    public Boolean getChecked() {
        return this.mChecked;
    }

    @Nullable
    public CheckableGroupEvent getEvent() {
        return this.mEvent;
    }

    @NonNull
    public static LayoutGroupCheckableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutGroupCheckableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so both inflate paths build the same checkable group
        // layout.
        return (LayoutGroupCheckableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_group_checkable, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutGroupCheckableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutGroupCheckableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutGroupCheckableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_group_checkable, null, false, component);
    }

    /**
     * Binds an existing view of this layout using the default binding component.
     */
    public static LayoutGroupCheckableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutGroupCheckableBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutGroupCheckableBinding) bind(component, view, R.layout.layout_group_checkable);
    }
}
