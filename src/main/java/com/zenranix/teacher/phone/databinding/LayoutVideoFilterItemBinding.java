/*
 * Declares the binding for layout_video_filter_item, a card that shows a Filter's thumbnail and
 * name and reports clicks. It carries a Filter and an EventImpl<Filter> handler as bindable
 * variables. The getters return the stored fields, while the setters are left to the concrete
 * class, which flags the change and schedules a rebind. Every static inflate and bind overload
 * ends in ViewDataBinding with this layout id; the non-deprecated ones supply DataBindingUtil's
 * default component first.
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
import com.wellero.base.model.Filter;

public abstract class LayoutVideoFilterItemBinding extends ViewDataBinding {
  /**
   * Both the image and the name come from this filter; assign it through setFilter so the change
   * is flagged for rebinding.
   */
  @Bindable
  protected Filter mFilter;

  /**
   * Unlike the filter_1 binding this takes EventImpl rather than ClickEventImpl; it receives the
   * clicked view and the current filter.
   */
  @Bindable
  protected EventImpl<Filter> mEvent;

  protected LayoutVideoFilterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFilter(@Nullable Filter filter);

  @Nullable
  public Filter getFilter() {
    return mFilter;
  }

  public abstract void setEvent(@Nullable EventImpl<Filter> event);

  @Nullable
  public EventImpl<Filter> getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutVideoFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the card is added to root as soon as it is inflated.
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
  public static LayoutVideoFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVideoFilterItemBinding>inflateInternal(inflater, R.layout.layout_video_filter_item, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the caller must add the card to a container itself.
   */
  @NonNull
  public static LayoutVideoFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static LayoutVideoFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutVideoFilterItemBinding>inflateInternal(inflater, R.layout.layout_video_filter_item, null, false, component);
  }

  /**
   * The view must have been inflated from layout_video_filter_item, as the result is cast to this
   * type.
   */
  public static LayoutVideoFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static LayoutVideoFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutVideoFilterItemBinding)bind(component, view, R.layout.layout_video_filter_item);
  }
}
