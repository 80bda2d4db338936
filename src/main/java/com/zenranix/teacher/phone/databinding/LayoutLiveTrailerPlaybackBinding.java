/*
 * Declares the typed binding for the live trailer and playback card layout. It exposes the two
 * views that have ids, icon and text, and holds the Live item and the LiveEvent handler that the
 * layout's expressions read. Callers get an instance only through the static inflate or bind
 * methods, which all pass this layout's resource id to ViewDataBinding. The concrete subclass
 * supplies the setters, which record a change and schedule a rebind. The getters return the last
 * value set, so they are null until a setter runs.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.LiveEvent;
import com.wellero.base.model.Live;

public abstract class LayoutLiveTrailerPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView text;

  @Bindable
  protected Live mLive;

  @Bindable
  protected LiveEvent mEvent;

  protected LayoutLiveTrailerPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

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

  /**
   * Follows the usual LayoutInflater rule: with attachToRoot false, a non-null root only supplies
   * layout parameters, and with true the inflated view is added to it.
   */
  @NonNull
  public static LayoutLiveTrailerPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LayoutLiveTrailerPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutLiveTrailerPlaybackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_live_trailer_playback, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLiveTrailerPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LayoutLiveTrailerPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutLiveTrailerPlaybackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_live_trailer_playback, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_live_trailer_playback instead of inflating a new
   * one.
   */
  public static LayoutLiveTrailerPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static LayoutLiveTrailerPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutLiveTrailerPlaybackBinding)bind(component, view, R.layout.layout_live_trailer_playback);
  }
}
