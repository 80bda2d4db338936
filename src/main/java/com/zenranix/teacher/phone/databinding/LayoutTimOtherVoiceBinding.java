/*
 * Holds typed references to the avatar, sender name, unread marker and voice label views of a
 * voice message row in layout_tim_other_voice. It also holds four bound values: a voice layout
 * object, an unread Boolean, a click and long-click handler for that object, and a click handler
 * for the sender profile. Static inflate and bind methods build an instance. The concrete subclass
 * implements the setters and updates the views.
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
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;
import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.zenranix.teacher.phone.talk.adapter.other.OtherVoiceImpl;
import com.tencent.imsdk.TIMUserProfile;

public abstract class LayoutTimOtherVoiceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView timProfile;

  @NonNull
  public final AppCompatTextView timSender;

  /**
   * Typed as a plain View because the subclass only changes its visibility.
   */
  @NonNull
  public final View unreadFlag;

  @NonNull
  public final AppCompatTextView voiceView;

  @Bindable
  protected OtherVoiceImpl mLayout;

  /**
   * Boxed so it can be null; the subclass unboxes null as false, which hides the unread marker.
   */
  @Bindable
  protected Boolean mUnread;

  /**
   * Receives the same layout object on both click and long click of the voice label.
   */
  @Bindable
  protected EventImpl<OtherVoiceImpl> mEvent;

  @Bindable
  protected ClickEventImpl<TIMUserProfile> mProfileEvent;

  protected LayoutTimOtherVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView timProfile, AppCompatTextView timSender, View unreadFlag,
      AppCompatTextView voiceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timProfile = timProfile;
    this.timSender = timSender;
    this.unreadFlag = unreadFlag;
    this.voiceView = voiceView;
  }

  public abstract void setLayout(@Nullable OtherVoiceImpl layout);

  @Nullable
  public OtherVoiceImpl getLayout() {
    return mLayout;
  }

  public abstract void setUnread(@Nullable Boolean unread);

  @Nullable
  public Boolean getUnread() {
    return mUnread;
  }

  public abstract void setEvent(@Nullable EventImpl<OtherVoiceImpl> event);

  @Nullable
  public EventImpl<OtherVoiceImpl> getEvent() {
    return mEvent;
  }

  public abstract void setProfileEvent(@Nullable ClickEventImpl<TIMUserProfile> profileEvent);

  @Nullable
  public ClickEventImpl<TIMUserProfile> getProfileEvent() {
    return mProfileEvent;
  }

  /**
   * attachToRoot chooses whether the inflated row joins root; the default DataBindingUtil
   * component is used.
   */
  @NonNull
  public static LayoutTimOtherVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimOtherVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTimOtherVoiceBinding>inflateInternal(inflater, R.layout.layout_tim_other_voice, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and detached, so the caller adds the root view to a container.
   */
  @NonNull
  public static LayoutTimOtherVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimOtherVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTimOtherVoiceBinding>inflateInternal(inflater, R.layout.layout_tim_other_voice, null, false, component);
  }

  /**
   * Wraps an existing view of this layout rather than inflating one, with the default component.
   */
  public static LayoutTimOtherVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTimOtherVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTimOtherVoiceBinding)bind(component, view, R.layout.layout_tim_other_voice);
  }
}
