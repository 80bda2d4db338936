/*
 * Declares the bindable ChatGroup for the group divider layout and static factories that either
 * inflate that layout or attach to an already inflated view, returning the result as this type.
 * The concrete subclass implements setGroup so that a new group also schedules a view update;
 * getGroup only returns the last value stored. The overloads without a binding component pass
 * DataBindingUtil's default component to the full overload.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.base.model.ChatGroup;

public abstract class LayoutTalkGroupDividerBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected ChatGroup mGroup;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the divider's
   * subclass passes 0.
   */
  protected LayoutTalkGroupDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setGroup(@Nullable ChatGroup Group);
  @Nullable
  public ChatGroup getGroup() {
    return mGroup;
  }
  @NonNull
  public static LayoutTalkGroupDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutTalkGroupDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
     return (LayoutTalkGroupDividerBinding)ViewDataBinding.inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_talk_group_divider, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LayoutTalkGroupDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutTalkGroupDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent, so the layout's root gets no parent-derived layout parameters and
    // is not attached anywhere.
    return (LayoutTalkGroupDividerBinding)ViewDataBinding.inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_talk_group_divider, null, false, bindingComponent);
  }
  public static LayoutTalkGroupDividerBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutTalkGroupDividerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be the root of layout_talk_group_divider for the cast to this type to hold.
    return (LayoutTalkGroupDividerBinding)bind(bindingComponent, view, com.zenranix.teacher.phone.R.layout.layout_talk_group_divider);
  }
}
