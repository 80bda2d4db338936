/*
 * Abstract binding for the in-progress live card layout, holding a bindable Live and a LiveEvent
 * handler but no public view fields, because the subclass keeps its view references private. The
 * getters return the stored values, and the setters are left to the subclass. Every inflate and
 * bind overload targets layout_live_ing, and the shorter ones pass the default binding component.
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
import com.zenranix.teacher.phone.adapter.event.LiveEvent;
import com.wellero.base.model.Live;

public abstract class LayoutLiveIngBinding extends ViewDataBinding {
  @Bindable
  protected Live mLive;

  @Bindable
  protected LiveEvent mEvent;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; no views are taken
   * here.
   */
  protected LayoutLiveIngBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * An implementation is expected to store the value in mLive and schedule a rebind so the card's
   * views follow it.
   */
  public abstract void setLive(@Nullable Live live);

  @Nullable
  public Live getLive() {
    return mLive;
  }

  public abstract void setEvent(@Nullable LiveEvent event);

  @Nullable
  public LiveEvent getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutLiveIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLiveIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (LayoutLiveIngBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_live_ing, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutLiveIngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLiveIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached view with no parent, so the root's XML layout params wait until it is
    // added to a container.
    return (LayoutLiveIngBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_live_ing, null, false, component);
  }

  public static LayoutLiveIngBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLiveIngBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout.
    return (LayoutLiveIngBinding)bind(component, view, R.layout.layout_live_ing);
  }
}
