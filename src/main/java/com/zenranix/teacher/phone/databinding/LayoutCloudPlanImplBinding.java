/*
 * Holds the three bindable values for the cloud plan item layout and provides the static entry
 * points that turn R.layout.layout_cloud_plan_impl into a binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload wraps a view already
 * inflated from it. The shorter overloads only fill in the default component or a null parent. A
 * subclass implements the abstract setters, which write the protected fields that the getters here
 * return.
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
import com.wellero.base.model.CloudPlan;

public abstract class LayoutCloudPlanImplBinding extends ViewDataBinding {

    @Bindable
    protected EventImpl<CloudPlan> mEvent;
    @Bindable
    protected CloudPlan mPlan;
    @Bindable
    protected Boolean mSelectable;

    @NonNull
    public static LayoutCloudPlanImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplies the process-wide default binding component, so callers need not pass one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCloudPlanImplBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCloudPlanImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToParent false, the returned root is detached, and the
        // caller must add it to a view hierarchy itself.
        return (LayoutCloudPlanImplBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_cloud_plan_impl, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static LayoutCloudPlanImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (LayoutCloudPlanImplBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_cloud_plan_impl, parent, attachToParent, bindingComponent);
    }
    public static LayoutCloudPlanImplBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutCloudPlanImplBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must have been inflated from layout_cloud_plan_impl, because the cast assumes
        // the binding found for it has this type.
        return (LayoutCloudPlanImplBinding)bind(bindingComponent, view, R.layout.layout_cloud_plan_impl);
    }
    protected LayoutCloudPlanImplBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPlan(@Nullable com.wellero.base.model.CloudPlan variable);
    public abstract void setSelectable(@Nullable java.lang.Boolean variable);
    public abstract void setEvent(@Nullable com.zenranix.teacher.phone.adapter.event.EventImpl<com.wellero.base.model.CloudPlan> variable);
    @Nullable
    public CloudPlan getPlan() {
        // Returns whatever the last setPlan stored, or null before any call.
        return mPlan;
    }
    @Nullable
    public Boolean getSelectable() {
        return mSelectable;
    }
    @Nullable
    public EventImpl<CloudPlan> getEvent() {
        return mEvent;
    }
}
