/*
 * Declares the view fields and the bindable title and showFooter values for layout_plan_list_card.
 * It also holds the static entry points that either inflate that layout or attach to an already
 * inflated view, returning the subclass instance as this type. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(); the deprecated overloads take the component
 * explicitly. Values go in through the abstract setters, which a subclass implements to schedule a
 * view update. The getters only return the last value stored.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;

public abstract class LayoutPlanListCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView footer;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Boolean mShowFooter;

  /**
   * Receives the header, footer and RecyclerView already located by the subclass. _localFieldCount
   * is the number of observable fields that subclass watches.
   */
  protected LayoutPlanListCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView footer, AppCompatTextView header, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setShowFooter(@Nullable Boolean showFooter);

  @Nullable
  public Boolean getShowFooter() {
    return mShowFooter;
  }

  @NonNull
  public static LayoutPlanListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when it is true the inflated layout is added to root,
    // and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlanListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast holds because inflating layout_plan_list_card through data binding yields the
    // binding class for that layout.
    return (LayoutPlanListCardBinding)ViewDataBinding.<LayoutPlanListCardBinding>inflateInternal(inflater, R.layout.layout_plan_list_card, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutPlanListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlanListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attaching, so the caller must add binding.getRoot() to a view
    // hierarchy itself.
    return (LayoutPlanListCardBinding)ViewDataBinding.<LayoutPlanListCardBinding>inflateInternal(inflater, R.layout.layout_plan_list_card, null, false, bindingComponent);
  }

  public static LayoutPlanListCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlanListCardBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view is expected to be the root of a layout_plan_list_card hierarchy, since the result is
    // cast to this type.
    return (LayoutPlanListCardBinding)bind(bindingComponent, view, R.layout.layout_plan_list_card);
  }
}
