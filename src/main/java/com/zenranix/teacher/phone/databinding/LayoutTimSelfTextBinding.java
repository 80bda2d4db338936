/*
 * Declares the typed view handle for layout_tim_self_text: three view references and four bindable
 * values (the sender profile, the text element and two event handlers). Each value has an abstract
 * setter and a getter that returns the stored field, so a subclass decides how changes reach the
 * views. The static inflate overloads inflate layout_tim_self_text and bind wraps an existing view
 * of it; the overloads without a component use DataBindingUtil's default component.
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

import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;
import com.zenranix.teacher.phone.adapter.event.LongClickEventImpl;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;

public abstract class LayoutTimSelfTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView timProfile;

  @NonNull
  public final AppCompatTextView timSender;

  @NonNull
  public final AppCompatTextView timText;

  /**
   * Handler for clicks on the avatar; null until it is set.
   */
  @Bindable
  protected ClickEventImpl<TIMUserProfile> mProfileEvent;

  /**
   * Handler for long clicks on the message text; null until it is set.
   */
  @Bindable
  protected LongClickEventImpl<TIMTextElem> mTextLongClick;

  /**
   * Profile that supplies the avatar and the sender name.
   */
  @Bindable
  protected TIMUserProfile mProfile;

  /**
   * Text element shown in timText.
   */
  @Bindable
  protected TIMTextElem mElem;

  /**
   * Stores the views found by the subclass; their order here follows the parameter list, not the
   * binding indexes.
   */
  protected LayoutTimSelfTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView timProfile, AppCompatTextView timSender, AppCompatTextView timText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timProfile = timProfile;
    this.timSender = timSender;
    this.timText = timText;
  }

  public abstract void setProfileEvent(@Nullable ClickEventImpl<TIMUserProfile> profileEvent);

  @Nullable
  public ClickEventImpl<TIMUserProfile> getProfileEvent() {
    return mProfileEvent;
  }

  public abstract void setTextLongClick(@Nullable LongClickEventImpl<TIMTextElem> textLongClick);

  @Nullable
  public LongClickEventImpl<TIMTextElem> getTextLongClick() {
    return mTextLongClick;
  }

  public abstract void setProfile(@Nullable TIMUserProfile profile);

  @Nullable
  public TIMUserProfile getProfile() {
    return mProfile;
  }

  public abstract void setElem(@Nullable TIMTextElem elem);

  @Nullable
  public TIMTextElem getElem() {
    return mElem;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds the view.
   */
  @NonNull
  public static LayoutTimSelfTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimSelfTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutTimSelfTextBinding) ViewDataBinding.inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_tim_self_text, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutTimSelfTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimSelfTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the root view has no container layout params yet.
    return (LayoutTimSelfTextBinding) ViewDataBinding.inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_tim_self_text, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from layout_tim_self_text.
   */
  public static LayoutTimSelfTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTimSelfTextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LayoutTimSelfTextBinding)bind(bindingComponent, view, com.zenranix.teacher.phone.R.layout.layout_tim_self_text);
  }
}
