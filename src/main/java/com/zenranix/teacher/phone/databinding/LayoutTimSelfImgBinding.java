/*
 * Declares the typed view handle for the layout_tim_self_img layout: four view references, set
 * once by the constructor, and a bindable MyImageImpl model. The static inflate overloads inflate
 * that layout resource, and bind wraps a view already inflated from it; each casts the
 * ViewDataBinding result to this type. The model is set through the abstract setLayout, so a
 * subclass decides how the views are refreshed, while getLayout only returns the stored field.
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

import com.zenranix.teacher.phone.talk.adapter.my.MyImageImpl;

public abstract class LayoutTimSelfImgBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgThumb;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final AppCompatImageView timProfile;

  @NonNull
  public final AppCompatTextView timSender;

  /**
   * Model that the bindings read; it stays null until setLayout is called, and getLayout then
   * returns null.
   */
  @Bindable
  protected MyImageImpl mLayout;

  /**
   * Receives the views the subclass has already found; the component, root and field count go
   * straight to ViewDataBinding.
   */
  protected LayoutTimSelfImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgThumb, ProgressBar progressbar, AppCompatImageView timProfile,
      AppCompatTextView timSender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgThumb = imgThumb;
    this.progressbar = progressbar;
    this.timProfile = timProfile;
    this.timSender = timSender;
  }

  public abstract void setLayout(@Nullable MyImageImpl layout);

  @Nullable
  public MyImageImpl getLayout() {
    return mLayout;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout params
   * and the caller must add the returned view.
   */
  @NonNull
  public static LayoutTimSelfImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimSelfImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutTimSelfImgBinding) ViewDataBinding.inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_tim_self_img, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view has no container layout params until it is added to
   * one.
   */
  @NonNull
  public static LayoutTimSelfImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimSelfImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LayoutTimSelfImgBinding) ViewDataBinding.inflateInternal(inflater, com.zenranix.teacher.phone.R.layout.layout_tim_self_img, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from layout_tim_self_img, using the default component.
   */
  public static LayoutTimSelfImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTimSelfImgBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LayoutTimSelfImgBinding)bind(bindingComponent, view, com.zenranix.teacher.phone.R.layout.layout_tim_self_img);
  }
}
