/*
 * Declares the binding for a conversation row: five view references fixed at construction, two
 * bindable variables (a TalkUser and a TIMConversationExt), and static methods that inflate
 * R.layout.layout_tim_conversation or attach to a view already inflated from it. A subclass
 * implements the abstract setters and pushes the values into the views. The getters return the
 * protected fields that subclass writes. Each factory that takes no component calls the one that
 * does, passing DataBindingUtil's default component.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.talk.TalkUser;
import com.tencent.imsdk.ext.message.TIMConversationExt;

public abstract class LayoutTimConversationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView profile;

  @NonNull
  public final AppCompatTextView summary;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView unread;

  /**
   * Written only by the subclass setter. The subclass stores it but no view is drawn from it.
   */
  @Bindable
  protected TIMConversationExt mConversationExt;

  /**
   * Source of the row's name text and profile image once the subclass rebinds.
   */
  @Bindable
  protected TalkUser mUser;

  /**
   * The views arrive already resolved from the inflated hierarchy, so these final fields are never
   * null after construction.
   */
  protected LayoutTimConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView name, AppCompatImageView profile, AppCompatTextView summary,
      AppCompatTextView time, AppCompatTextView unread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.profile = profile;
    this.summary = summary;
    this.time = time;
    this.unread = unread;
  }

  /**
   * Abstract so the subclass can record a dirty bit and schedule a rebind along with storing the
   * value.
   */
  public abstract void setUser(@Nullable TalkUser user);

  @Nullable
  public TIMConversationExt getConversationExt() {
    return mConversationExt;
  }

  public abstract void setConversationExt(@Nullable TIMConversationExt conversationExt);

  @Nullable
  public TalkUser getUser() {
    return mUser;
  }

  @NonNull
  public static LayoutTimConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding
    // registered for that layout id. When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<LayoutTimConversationBinding>inflateInternal(inflater, R.layout.layout_tim_conversation, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row has no parent layout params until it is added to a container.
    return ViewDataBinding.<LayoutTimConversationBinding>inflateInternal(inflater, R.layout.layout_tim_conversation, null, false, component);
  }

  public static LayoutTimConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTimConversationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_tim_conversation, so a view from another
    // layout yields a different binding or none.
    return (LayoutTimConversationBinding)bind(component, view, R.layout.layout_tim_conversation);
  }
}
