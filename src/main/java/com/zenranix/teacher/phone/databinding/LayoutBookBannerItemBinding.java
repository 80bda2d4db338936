/*
 * Declares the binding for a book banner item. It holds a Banner to show and an EventImpl typed on
 * Banner to receive clicks, while the views stay private to the subclass. Both setters are
 * abstract so that the subclass can flag the change and rebind. The static inflate overloads
 * create a layout_book_banner_item tree, and bind wraps an existing one. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.wellero.base.model.Banner;

public abstract class LayoutBookBannerItemBinding extends ViewDataBinding {
  @Bindable
  protected Banner mBanner;

  @Bindable
  protected EventImpl<Banner> mEvent;

  /**
   * No views are passed up. The subclass keeps them private, so callers affect them only through
   * the variables.
   */
  protected LayoutBookBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public Banner getBanner() {
    return mBanner;
  }

  public abstract void setBanner(@Nullable Banner banner);

  @Nullable
  public EventImpl<Banner> getEvent() {
    return mEvent;
  }

  /**
   * Typed on Banner so that a click can hand the bound banner back to the listener.
   */
  public abstract void setEvent(@Nullable EventImpl<Banner> event);

  @NonNull
  public static LayoutBookBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBookBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBookBannerItemBinding>inflateInternal(inflater, R.layout.layout_book_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBookBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBookBannerItemBinding>inflateInternal(inflater, R.layout.layout_book_banner_item, null, false, component);
  }

  public static LayoutBookBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBookBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_book_banner_item.
    return (LayoutBookBannerItemBinding)bind(component, view, R.layout.layout_book_banner_item);
  }
}
