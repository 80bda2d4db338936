/*
 * Declares the binding for a time-divider row: a single text view, timeDivStr, and a String time
 * variable. The static inflate and bind methods create or attach the concrete binding for
 * R.layout.layout_time_div. setTime is abstract so that the subclass can track changes and rebind.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;

public abstract class LayoutTimeDivBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView timeDivStr;

  @Bindable
  protected String mTime;

  protected LayoutTimeDivBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView timeDivStr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeDivStr = timeDivStr;
  }

  public abstract void setTime(@Nullable String Time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  @NonNull
  public static LayoutTimeDivBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent and attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutTimeDivBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (LayoutTimeDivBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_time_div, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static LayoutTimeDivBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutTimeDivBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (LayoutTimeDivBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_time_div, null, false, _bindingComponent);
  }

  public static LayoutTimeDivBinding bind(@NonNull View view) {
    // The view passed in must have been inflated from R.layout.layout_time_div for the cast to
    // succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutTimeDivBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (LayoutTimeDivBinding)bind(_bindingComponent, view, R.layout.layout_time_div);
  }
}
