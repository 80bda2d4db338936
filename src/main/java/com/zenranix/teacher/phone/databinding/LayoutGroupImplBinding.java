/*
 * Declares the typed handle for the layout_group_impl layout. It holds public references to the
 * checkbox, the count and name text views, the flag image and the thumbnail. It also holds the
 * bindable group and event values, which subclasses must store through setGroup and setEvent. The
 * static inflate and bind methods create or attach a binding for that layout resource; the
 * overloads without a component argument pass DataBindingUtil's default component. The getters
 * return the stored fields directly, so they return null until a setter has run.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutGroupImplBinding extends android.databinding.ViewDataBinding {
    /**
     * Every view reference is final and assigned once in the constructor, so a subclass must have
     * resolved all five views before it calls super.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatCheckBox groupCb;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView groupCount;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView groupFlag;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView groupName;
    @NonNull
    public final com.github.ixretro.starter.widget.RatioImageView groupThumb;
    /**
     * This field is protected so the concrete binding's setters can write it; getGroup reads it
     * back.
     */
    @Bindable
    protected com.wellero.base.model.Group mGroup;
    @Bindable
    protected com.zenranix.teacher.phone.adapter.event.GroupEvent mEvent;

    protected LayoutGroupImplBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.support.v7.widget.AppCompatCheckBox groupCb,
        android.support.v7.widget.AppCompatTextView groupCount,
        android.support.v7.widget.AppCompatImageView groupFlag,
        android.support.v7.widget.AppCompatTextView groupName,
        com.github.ixretro.starter.widget.RatioImageView groupThumb) {
        // The local field count comes from the subclass and tells the base class how many
        // observable fields it may track.
        super(_bindingComponent, _root, _localFieldCount);
        this.groupCb = groupCb;
        this.groupCount = groupCount;
        this.groupFlag = groupFlag;
        this.groupName = groupName;
        this.groupThumb = groupThumb;
    }
    public abstract void setGroup(@Nullable com.wellero.base.model.Group Group);
    @Nullable
    public com.wellero.base.model.Group getGroup() {
        return mGroup;
    }
    public abstract void setEvent(@Nullable com.zenranix.teacher.phone.adapter.event.GroupEvent Event);
    @Nullable
    public com.zenranix.teacher.phone.adapter.event.GroupEvent getEvent() {
        return mEvent;
    }
    @NonNull
    public static LayoutGroupImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the Object-typed overload, which attaches the inflated layout to root only
        // when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of 
    * type DataBindingComponent.
    */
    @Deprecated
    @NonNull
    public static LayoutGroupImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return android.databinding.ViewDataBinding.<LayoutGroupImplBinding>inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_group_impl, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutGroupImplBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of 
    * type DataBindingComponent.
    */
    @Deprecated
    @NonNull
    public static LayoutGroupImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so no parent supplies layout params and
        // the caller must add the returned view itself.
        return android.databinding.ViewDataBinding.<LayoutGroupImplBinding>inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_group_impl, null, false, bindingComponent);
    }
    public static LayoutGroupImplBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of 
    * type DataBindingComponent.
    */
    @Deprecated
    public static LayoutGroupImplBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up or builds the binding for the layout_group_impl resource and casts it to this
        // type.
        return (LayoutGroupImplBinding)bind(bindingComponent, view, com.zenranix.teacher.phone.R.layout.layout_group_impl);
    }
}
