/*
 * Declares the binding for a title layout that holds a single String title variable and exposes no
 * views, since the title text view stays private to the subclass. The static inflate and bind
 * methods create or attach the binding for R.layout.layout_title, and setTitle is abstract so that
 * the subclass can mark itself dirty.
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

public abstract class LayoutTitleBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  protected LayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Unlike the other bindings, no view is passed up, because this class has no public view
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; attachToRoot decides whether the view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (LayoutTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_title, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (LayoutTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_title, null, false, _bindingComponent);
  }

  public static LayoutTitleBinding bind(@NonNull View view) {
    // The view must have been inflated from R.layout.layout_title, or the cast fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutTitleBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (LayoutTitleBinding)bind(_bindingComponent, view, R.layout.layout_title);
  }
}
