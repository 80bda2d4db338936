/*
 * Binds the layout_video_category_row layout, which holds one RecyclerView exposed as the public
 * recyclerView field so callers can set its adapter and layout manager directly. The static
 * inflate and bind methods are the entry points. Each non-deprecated overload fills in
 * DataBindingUtil's default component and delegates to its deprecated twin. That twin hands the
 * layout id to ViewDataBinding to inflate or look up the view and build the binding. No variables
 * are declared, so all content reaches the row through recyclerView.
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

public abstract class LayoutVideoCategoryRowBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Subclasses pass in the RecyclerView they found in the inflated tree; the reference is final
   * and fixed for the binding's whole life.
   */
  protected LayoutVideoCategoryRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LayoutVideoCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default component; with attachToRoot true the
    // inflated row is added to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent)}.
   */
  @Deprecated
  @NonNull
  public static LayoutVideoCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVideoCategoryRowBinding>inflateInternal(inflater, R.layout.layout_video_category_row, root, attachToRoot, component);
  }

  /**
   * With no parent given, the row is inflated with a null root and is not attached, so the caller
   * must add it to a container itself.
   */
  @NonNull
  public static LayoutVideoCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent)}.
   */
  @Deprecated
  @NonNull
  public static LayoutVideoCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutVideoCategoryRowBinding>inflateInternal(inflater, R.layout.layout_video_category_row, null, false, component);
  }

  /**
   * The view must come from layout_video_category_row, since the result is cast to this type.
   */
  public static LayoutVideoCategoryRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static LayoutVideoCategoryRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutVideoCategoryRowBinding)bind(component, view, R.layout.layout_video_category_row);
  }
}
