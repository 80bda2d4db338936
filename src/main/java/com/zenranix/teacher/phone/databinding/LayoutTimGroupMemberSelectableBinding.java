/*
 * Declares the binding for a selectable group-member row: one public check-flag image, a bindable
 * TIMUserProfile member and a bindable click handler typed to that profile. Subclasses implement
 * the setters, which store the values and schedule view updates; the getters return whatever was
 * last set. Static inflate and bind methods create or attach instances for
 * R.layout.layout_tim_group_member_selectable. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;
import com.tencent.imsdk.TIMUserProfile;

public abstract class LayoutTimGroupMemberSelectableBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView checkFlag;

  /**
   * The subclass calls this handler's onClick with the clicked row view and the current member.
   */
  @Bindable
  protected ClickEventImpl<TIMUserProfile> mEvent;

  /**
   * Provides the avatar URL and nickname that the subclass shows.
   */
  @Bindable
  protected TIMUserProfile mMember;

  protected LayoutTimGroupMemberSelectableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView checkFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only checkFlag is exposed here; the row's other views stay private to the subclass.
    this.checkFlag = checkFlag;
  }

  /**
   * Abstract so the implementation can mark the member dirty and request a rebind.
   */
  public abstract void setMember(@Nullable TIMUserProfile member);

  @Nullable
  public TIMUserProfile getMember() {
    return mMember;
  }

  @Nullable
  public ClickEventImpl<TIMUserProfile> getEvent() {
    return mEvent;
  }

  public abstract void setEvent(@Nullable ClickEventImpl<TIMUserProfile> event);

  @NonNull
  public static LayoutTimGroupMemberSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimGroupMemberSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through DataBindingUtil. With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<LayoutTimGroupMemberSelectableBinding>inflateInternal(inflater, R.layout.layout_tim_group_member_selectable, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimGroupMemberSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimGroupMemberSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row needs a container before it has layout params.
    return ViewDataBinding.<LayoutTimGroupMemberSelectableBinding>inflateInternal(inflater, R.layout.layout_tim_group_member_selectable, null, false, component);
  }

  public static LayoutTimGroupMemberSelectableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTimGroupMemberSelectableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from layout_tim_group_member_selectable.
    return (LayoutTimGroupMemberSelectableBinding)bind(component, view, R.layout.layout_tim_group_member_selectable);
  }
}
