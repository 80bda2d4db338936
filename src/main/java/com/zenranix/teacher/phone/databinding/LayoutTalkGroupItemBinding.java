/*
 * Declares the bindable TalkGroup and TalkGroupEvent for the talk group row layout, plus static
 * factories that inflate the layout or attach to an existing view and return it as this type. The
 * concrete subclass implements both setters so that each new value also schedules a view update,
 * while the getters only return the last value stored. Overloads without a binding component pass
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

import com.zenranix.teacher.phone.talk.TalkGroup;
import com.zenranix.teacher.phone.talk.event.TalkGroupEvent;

public abstract class LayoutTalkGroupItemBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected TalkGroup mGroup;
  /**
   * Handler for row and face clicks; a null handler turns those clicks into no-ops in the
   * subclass.
   */
  @Bindable
  protected TalkGroupEvent mEvent;

  protected LayoutTalkGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setGroup(@Nullable TalkGroup Group);
  @Nullable
  public TalkGroup getGroup() {
    return mGroup;
  }
  /**
   * Implementations store the handler without touching any view, since clicks read it only when
   * they happen.
   */
  public abstract void setEvent(@Nullable TalkGroupEvent Event);
  @Nullable
  public TalkGroupEvent getEvent() {
    return mEvent;
  }
  @NonNull
  public static LayoutTalkGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutTalkGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
     // Inflates the row layout, adding it to root only when attachToRoot is true.
     return (LayoutTalkGroupItemBinding)ViewDataBinding.inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_talk_group_item, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LayoutTalkGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutTalkGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (LayoutTalkGroupItemBinding)ViewDataBinding.inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_talk_group_item, null, false, bindingComponent);
  }
  public static LayoutTalkGroupItemBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutTalkGroupItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be the root of layout_talk_group_item for the cast to this type to hold.
    return (LayoutTalkGroupItemBinding)bind(bindingComponent, view, com.zenranix.teacher.phone.R.layout.layout_talk_group_item);
  }
}
