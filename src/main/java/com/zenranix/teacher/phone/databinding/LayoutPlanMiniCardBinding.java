/*
 * Declares the content view and the bindable plan, isSelected and event values for
 * layout_plan_mini_card, plus static entry points that inflate that layout or attach to an
 * existing view. Calls without a component use DataBindingUtil.getDefaultComponent(), while the
 * deprecated overloads take one explicitly. Setting a value goes through the abstract setters,
 * which a subclass implements to record the change and refresh the views. The getters return only
 * the stored field. event is typed ClickEventImpl<Plan>, so its click handler receives the bound
 * Plan.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;
import com.wellero.base.model.Plan;

public abstract class LayoutPlanMiniCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat content;

  @Bindable
  protected Plan mPlan;

  @Bindable
  protected Boolean mIsSelected;

  @Bindable
  protected ClickEventImpl<Plan> mEvent;

  /**
   * content is the only view exposed publicly; any other views of the layout stay private to the
   * subclass.
   */
  protected LayoutPlanMiniCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  public abstract void setPlan(@Nullable Plan plan);

  @Nullable
  public Plan getPlan() {
    return mPlan;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setEvent(@Nullable ClickEventImpl<Plan> event);

  @Nullable
  public ClickEventImpl<Plan> getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutPlanMiniCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated card is added to root as LayoutInflater does; root may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlanMiniCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (LayoutPlanMiniCardBinding)ViewDataBinding.<LayoutPlanMiniCardBinding>inflateInternal(inflater, R.layout.layout_plan_mini_card, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutPlanMiniCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlanMiniCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the caller is responsible for adding binding.getRoot() to a
    // hierarchy.
    return (LayoutPlanMiniCardBinding)ViewDataBinding.<LayoutPlanMiniCardBinding>inflateInternal(inflater, R.layout.layout_plan_mini_card, null, false, bindingComponent);
  }

  public static LayoutPlanMiniCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlanMiniCardBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes view is the root of a layout_plan_mini_card hierarchy.
    return (LayoutPlanMiniCardBinding)bind(bindingComponent, view, R.layout.layout_plan_mini_card);
  }
}
