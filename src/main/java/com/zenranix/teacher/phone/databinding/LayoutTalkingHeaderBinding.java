/*
 * Declares the bindable loading flag for the talking header layout, exposes its progress bar as a
 * public field, and provides static factories that inflate the layout or attach to an existing
 * view, returning it as this type. The concrete subclass implements setIsLoading so that a new
 * value also schedules a visibility update, while getIsLoading only returns the last value stored.
 * Overloads without a binding component pass DataBindingUtil's default component.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public abstract class LayoutTalkingHeaderBinding extends ViewDataBinding {
  /**
   * The subclass passes this bar in from the mapped views; it is the only view whose visibility
   * follows mIsLoading.
   */
  @NonNull
  public final ProgressBar talkingHeaderPb;
  /**
   * Boxed, so it may be null; the subclass treats null the same as false.
   */
  @Bindable
  protected Boolean mIsLoading;

  protected LayoutTalkingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar talkingHeaderPb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.talkingHeaderPb = talkingHeaderPb;
  }
  /**
   * Implementations schedule a rebind rather than changing the bar's visibility at once.
   */
  public abstract void setIsLoading(@Nullable Boolean IsLoading);
  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }
  @NonNull
  public static LayoutTalkingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutTalkingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
     // Inflates the header layout, adding it to root only when attachToRoot is true.
     return (LayoutTalkingHeaderBinding)ViewDataBinding.inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_talking_header, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LayoutTalkingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutTalkingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (LayoutTalkingHeaderBinding)ViewDataBinding.inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_talking_header, null, false, bindingComponent);
  }
  public static LayoutTalkingHeaderBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutTalkingHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be the root of layout_talking_header for the cast to this type to hold.
    return (LayoutTalkingHeaderBinding)bind(bindingComponent, view, com.zenranix.teacher.phone.R.layout.layout_talking_header);
  }
}
