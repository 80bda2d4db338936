/*
 * Declares the binding for the banner impl layout, whose only member is the RecyclerView it
 * exposes. There are no bound variables, so callers set the list up themselves through
 * recyclerView. The static inflate overloads build the layout_banner_impl tree, and bind wraps a
 * tree that already exists. The component-free overloads supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;

public abstract class LayoutBannerImplBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes in the RecyclerView it located, which is kept final for the life of the
   * binding.
   */
  protected LayoutBannerImplBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LayoutBannerImplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBannerImplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBannerImplBinding>inflateInternal(inflater, R.layout.layout_banner_impl, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBannerImplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBannerImplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is not attached to any view group.
    return ViewDataBinding.<LayoutBannerImplBinding>inflateInternal(inflater, R.layout.layout_banner_impl, null, false, component);
  }

  public static LayoutBannerImplBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBannerImplBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from layout_banner_impl.
    return (LayoutBannerImplBinding)bind(component, view, R.layout.layout_banner_impl);
  }
}
