/*
 * Declares the typed binding for the layout_schedule_item layout. Its static inflate and bind
 * methods return it, and it holds the ScheduleItemImpl that a subclass turns into view state.
 * Callers get an instance, then call setItemImpl; getItemImpl returns whatever was last stored in
 * mItemImpl.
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
import com.zenranix.teacher.phone.adapter.delegate.ScheduleItemImpl;

public abstract class LayoutScheduleItemBinding extends ViewDataBinding {
  protected LayoutScheduleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  /**
   * LayoutScheduleItemBindingImpl stores the item in mItemImpl, where getItemImpl reads it back,
   * and then requests a rebind.
   */
  public abstract void setItemImpl(@Nullable ScheduleItemImpl itemImpl);

  @Nullable
  public ScheduleItemImpl getItemImpl() {
    return mItemImpl;
  }

  @Bindable
  protected ScheduleItemImpl mItemImpl;

  public static LayoutScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and passes everything on to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutScheduleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_schedule_item, root, attachToRoot, bindingComponent);
  }
  public static LayoutScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, the root is not attached and gets no layout params from a parent.
    return (LayoutScheduleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_schedule_item, null, false, bindingComponent);
  }
  public static LayoutScheduleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutScheduleItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from layout_schedule_item.
    return (LayoutScheduleItemBinding)bind(bindingComponent, view, R.layout.layout_schedule_item);
  }
}
