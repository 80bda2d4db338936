/*
 * Declares the binding for an image message in another user's chat row: a thumbnail, a sender
 * avatar and a sender-name text, all driven by one bindable OtherImageImpl. A subclass implements
 * setLayout to store the value and refresh the views; getLayout returns the stored field. Static
 * inflate and bind methods create or attach instances for R.layout.layout_tim_other_img. The
 * overloads without a component use DataBindingUtil's default component.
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
import com.zenranix.teacher.phone.talk.adapter.other.OtherImageImpl;

public abstract class LayoutTimOtherImgBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgThumb;

  @NonNull
  public final AppCompatImageView timProfile;

  @NonNull
  public final AppCompatTextView timSender;

  /**
   * The single input. The subclass reads the image URL, the sender and the event handlers from it.
   */
  @Bindable
  protected OtherImageImpl mLayout;

  /**
   * All three views are handed in already resolved and are exposed as final public fields.
   */
  protected LayoutTimOtherImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgThumb, AppCompatImageView timProfile, AppCompatTextView timSender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgThumb = imgThumb;
    this.timProfile = timProfile;
    this.timSender = timSender;
  }

  /**
   * Abstract so the subclass can mark the layout dirty and schedule a rebind.
   */
  public abstract void setLayout(@Nullable OtherImageImpl layout);

  @Nullable
  public OtherImageImpl getLayout() {
    return mLayout;
  }

  @NonNull
  public static LayoutTimOtherImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimOtherImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params to the inflated row.
    return ViewDataBinding.<LayoutTimOtherImgBinding>inflateInternal(inflater, R.layout.layout_tim_other_img, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimOtherImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimOtherImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent container.
    return ViewDataBinding.<LayoutTimOtherImgBinding>inflateInternal(inflater, R.layout.layout_tim_other_img, null, false, component);
  }

  public static LayoutTimOtherImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTimOtherImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_tim_other_img.
    return (LayoutTimOtherImgBinding)bind(component, view, R.layout.layout_tim_other_img);
  }
}
