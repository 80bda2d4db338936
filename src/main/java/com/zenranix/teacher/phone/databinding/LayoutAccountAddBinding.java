/*
 * Declares the binding for the account add layout, which carries one variable, a SquareAddEvent,
 * and exposes no named views. The concrete subclass implements setEvent so that setting the event
 * schedules a rebind. The static inflate overloads build a new layout_account_add tree, and bind
 * wraps an existing one. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated forms.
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
import com.zenranix.teacher.phone.adapter.event.SquareAddEvent;

public abstract class LayoutAccountAddBinding extends ViewDataBinding {
  @Bindable
  protected SquareAddEvent mEvent;

  protected LayoutAccountAddBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public SquareAddEvent getEvent() {
    return mEvent;
  }

  /**
   * Abstract so that the subclass can flag the change and request a rebind as well as store the
   * event.
   */
  public abstract void setEvent(@Nullable SquareAddEvent event);

  @NonNull
  public static LayoutAccountAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAccountAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAccountAddBinding>inflateInternal(inflater, R.layout.layout_account_add, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAccountAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAccountAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root is returned unattached.
    return ViewDataBinding.<LayoutAccountAddBinding>inflateInternal(inflater, R.layout.layout_account_add, null, false, component);
  }

  public static LayoutAccountAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAccountAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view must come from layout_account_add.
    return (LayoutAccountAddBinding)bind(component, view, R.layout.layout_account_add);
  }
}
