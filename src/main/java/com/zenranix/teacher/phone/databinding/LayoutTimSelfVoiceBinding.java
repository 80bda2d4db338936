/*
 * Declares the typed view handle for layout_tim_self_voice: four view references (a progress bar,
 * the avatar, the sender name and a voice text view) and three bindable values (a MyVoiceImpl
 * model and two event handlers). Each value has an abstract setter and a getter that returns the
 * stored field, which is null until set. The inflate overloads inflate the layout_tim_self_voice
 * resource and bind wraps an existing view of it; the overloads without a component use
 * DataBindingUtil's default component.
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
import android.widget.ProgressBar;

import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;
import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.zenranix.teacher.phone.talk.adapter.my.MyVoiceImpl;
import com.tencent.imsdk.TIMUserProfile;

public abstract class LayoutTimSelfVoiceBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final AppCompatImageView timProfile;

  @NonNull
  public final AppCompatTextView timSender;

  @NonNull
  public final AppCompatTextView voiceView;

  /**
   * Handler typed on MyVoiceImpl, held separately from the model itself.
   */
  @Bindable
  protected EventImpl<MyVoiceImpl> mEvent;

  /**
   * Click handler whose payload is a TIMUserProfile.
   */
  @Bindable
  protected ClickEventImpl<TIMUserProfile> mProfileEvent;

  @Bindable
  protected MyVoiceImpl mLayout;

  /**
   * Only stores the views; the component, root and field count go to ViewDataBinding.
   */
  protected LayoutTimSelfVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressbar, AppCompatImageView timProfile, AppCompatTextView timSender,
      AppCompatTextView voiceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressbar = progressbar;
    this.timProfile = timProfile;
    this.timSender = timSender;
    this.voiceView = voiceView;
  }

  public abstract void setEvent(@Nullable EventImpl<MyVoiceImpl> event);

  @Nullable
  public EventImpl<MyVoiceImpl> getEvent() {
    return mEvent;
  }

  public abstract void setProfileEvent(@Nullable ClickEventImpl<TIMUserProfile> profileEvent);

  @Nullable
  public ClickEventImpl<TIMUserProfile> getProfileEvent() {
    return mProfileEvent;
  }

  public abstract void setLayout(@Nullable MyVoiceImpl layout);

  @Nullable
  public MyVoiceImpl getLayout() {
    return mLayout;
  }

  /**
   * With attachToRoot false, the caller must add the returned root view itself.
   */
  @NonNull
  public static LayoutTimSelfVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimSelfVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutTimSelfVoiceBinding) ViewDataBinding.inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_tim_self_voice, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutTimSelfVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimSelfVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the root view has no container layout params yet.
    return (LayoutTimSelfVoiceBinding) ViewDataBinding.inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_tim_self_voice, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from layout_tim_self_voice, using the default component.
   */
  public static LayoutTimSelfVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTimSelfVoiceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LayoutTimSelfVoiceBinding)bind(bindingComponent, view, com.zenranix.teacher.phone.R.layout.layout_tim_self_voice);
  }
}
