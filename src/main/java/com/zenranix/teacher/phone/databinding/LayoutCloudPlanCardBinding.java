/*
 * Declares the bindable surface of the cloud-plan card: a single plan variable with its getter,
 * the setter left to the implementing class. Static inflate and bind methods create or attach the
 * binding for R.layout.layout_cloud_plan_card, the short overloads passing DataBindingUtil's
 * default component on to the longer ones.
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
import com.wellero.base.model.CloudPlan;

/**
 * LayoutCloudPlanCardBindingImpl implements setPlan and the view updates.
 */
public abstract class LayoutCloudPlanCardBinding extends ViewDataBinding {
    /**
     * Source of the card's image and name; may be null, which clears both.
     */
    @Bindable
    protected CloudPlan mPlan;

    protected LayoutCloudPlanCardBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // No view fields are kept at this level; the subclass holds all bound views.
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPlan(@Nullable CloudPlan Plan);
    @Nullable
    public CloudPlan getPlan() {
        return mPlan;
    }
    @NonNull
    public static LayoutCloudPlanCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot controls whether the card is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutCloudPlanCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the card layout and returns its binding, cast to this type.
        return (LayoutCloudPlanCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_cloud_plan_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCloudPlanCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutCloudPlanCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached with no parent, leaving the caller to place the root view.
        return (LayoutCloudPlanCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_cloud_plan_card, null, false, bindingComponent);
    }
    public static LayoutCloudPlanCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutCloudPlanCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to an existing view of this layout instead of inflating a new one.
        return (LayoutCloudPlanCardBinding)bind(bindingComponent, view, R.layout.layout_cloud_plan_card);
    }
}
