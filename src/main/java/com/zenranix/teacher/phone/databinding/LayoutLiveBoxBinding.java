/*
 * Abstract binding for the live box layout, holding the RecyclerView and title view found in that
 * layout plus two bindable values: a Live.Type and a ClickEvent typed on it. A subclass supplies
 * the setters, while the getters here return whatever was last stored. Every static inflate and
 * bind overload resolves to the layout_live_box resource, and the shorter overloads pass the
 * default binding component.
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
import com.wellero.base.model.Live;
import com.aldezo.live.adapter.holder.ClickEvent;

public abstract class LayoutLiveBoxBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView liveBoxRv;

  @NonNull
  public final AppCompatTextView liveBoxTitle;

  @Bindable
  protected Live.Type mType;

  @Bindable
  protected ClickEvent<Live.Type> mClick;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the two views arrive
   * already located and are kept as given.
   */
  protected LayoutLiveBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView liveBoxRv, AppCompatTextView liveBoxTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveBoxRv = liveBoxRv;
    this.liveBoxTitle = liveBoxTitle;
  }

  /**
   * An implementation is expected to store the value in mType and schedule a rebind so the title
   * follows it.
   */
  public abstract void setType(@Nullable Live.Type type);

  @Nullable
  public Live.Type getType() {
    return mType;
  }

  public abstract void setClick(@Nullable ClickEvent<Live.Type> click);

  @Nullable
  public ClickEvent<Live.Type> getClick() {
    return mClick;
  }

  @NonNull
  public static LayoutLiveBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLiveBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // When a parent is given, LayoutInflater uses it for the root's layout params even if
    // attachToParent is false; when it is true, the new view is added to that parent.
    return (LayoutLiveBoxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_live_box, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutLiveBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLiveBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's XML layout params are not resolved until the view is
    // placed in a container.
    return (LayoutLiveBoxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_live_box, null, false, component);
  }

  public static LayoutLiveBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLiveBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated from this layout instead of inflating a new one.
    return (LayoutLiveBoxBinding)bind(component, view, R.layout.layout_live_box);
  }
}
