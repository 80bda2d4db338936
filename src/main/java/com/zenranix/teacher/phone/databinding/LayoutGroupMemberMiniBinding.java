/*
 * Declares the typed handle for the layout_group_member_mini layout. It exposes the layout's
 * single Chip and a bindable TalkUser that subclasses store through setUser. The static inflate
 * and bind overloads build or attach a binding for that layout resource, using DataBindingUtil's
 * default component when none is passed. getUser returns the stored field, which is null until
 * setUser runs.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.talk.TalkUser;

public abstract class LayoutGroupMemberMiniBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.github.ixretro.starter.widget.Chip chip;
    /**
     * This field is protected so the concrete binding can write it in setUser.
     */
    @Bindable
    protected TalkUser mUser;

    /**
     * The chip reference is fixed at construction; subclasses pass in the view they resolved.
     */
    protected LayoutGroupMemberMiniBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.github.ixretro.starter.widget.Chip chip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chip = chip;
    }
    public abstract void setUser(@Nullable TalkUser User);
    @Nullable
    public TalkUser getUser() {
        return mUser;
    }
    @NonNull
    public static LayoutGroupMemberMiniBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static LayoutGroupMemberMiniBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return android.databinding.ViewDataBinding.<LayoutGroupMemberMiniBinding>inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_group_member_mini, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutGroupMemberMiniBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of 
    * type DataBindingComponent.
    */
    @Deprecated
    @NonNull
    public static LayoutGroupMemberMiniBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned view
        // itself.
        return android.databinding.ViewDataBinding.<LayoutGroupMemberMiniBinding>inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_group_member_mini, null, false, bindingComponent);
    }
    public static LayoutGroupMemberMiniBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of 
    * type DataBindingComponent.
    */
    @Deprecated
    public static LayoutGroupMemberMiniBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Finds or builds the binding for this layout resource and casts it to this type.
        return (LayoutGroupMemberMiniBinding)bind(bindingComponent, view, com.zenranix.teacher.phone.R.layout.layout_group_member_mini);
    }
}
