/*
 * Declares the typed binding for the plan item layout. It exposes the selectFlag image view and
 * holds four inputs for the layout's expressions: a Plan, a PlanEvent handler and two Boolean
 * switches, editable and selectable. Each input is set through an abstract setter that a subclass
 * implements, and is read back through a plain getter that returns null until set. All inflate and
 * bind entry points resolve to R.layout.layout_plan_b through ViewDataBinding.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.PlanEvent;
import com.wellero.base.model.Plan;

public abstract class LayoutPlanBBinding extends ViewDataBinding {
  /**
   * The layout's only view with an id. The subclass constructor passes it in, and it stays fixed
   * for the life of the binding.
   */
  @NonNull
  public final AppCompatImageView selectFlag;

  @Bindable
  protected Plan mPlan;

  /**
   * Boxed Boolean, so besides true and false it can be null, both before any setter call and when
   * null is passed. The same holds for mSelectable.
   */
  @Bindable
  protected Boolean mEditable;

  @Bindable
  protected PlanEvent mEvent;

  @Bindable
  protected Boolean mSelectable;

  protected LayoutPlanBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView selectFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectFlag = selectFlag;
  }

  public abstract void setPlan(@Nullable Plan plan);

  @Nullable
  public Plan getPlan() {
    return mPlan;
  }

  public abstract void setEditable(@Nullable Boolean editable);

  @Nullable
  public Boolean getEditable() {
    return mEditable;
  }

  public abstract void setEvent(@Nullable PlanEvent event);

  @Nullable
  public PlanEvent getEvent() {
    return mEvent;
  }

  public abstract void setSelectable(@Nullable Boolean selectable);

  @Nullable
  public Boolean getSelectable() {
    return mSelectable;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters. With true, the inflated view is
   * added to it.
   */
  @NonNull
  public static LayoutPlanBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LayoutPlanBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutPlanBBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_plan_b, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the root detached.
   */
  @NonNull
  public static LayoutPlanBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LayoutPlanBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutPlanBBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_plan_b, null, false, component);
  }

  /**
   * Binds an existing view inflated from layout_plan_b instead of inflating a new one.
   */
  public static LayoutPlanBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static LayoutPlanBBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPlanBBinding)bind(component, view, R.layout.layout_plan_b);
  }
}
