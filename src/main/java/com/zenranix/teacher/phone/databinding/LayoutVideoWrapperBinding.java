/*
 * Declares the binding for layout_video_wrapper, which shows a VideoWrapper, reports clicks to an
 * EventImpl<VideoWrapper> and takes a checkable flag. The three bindable variables are stored in
 * protected fields read by the getters. The setters are abstract, so the concrete class decides
 * how each change reaches the views. The checkFlag image view is exposed as a public final field,
 * set once by the subclass constructor from the inflated tree. Static inflate and bind overloads
 * pass the layout id to ViewDataBinding, filling in the default component where none is given.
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
import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.zenranix.teacher.phone.model.VideoWrapper;

public abstract class LayoutVideoWrapperBinding extends ViewDataBinding {
  @Bindable
  protected VideoWrapper mVideo;

  @Bindable
  protected EventImpl<VideoWrapper> mEvent;

  /**
   * A boxed Boolean, so it can be null as well as true or false; callers reading it through
   * getCheckable must handle null before unboxing.
   */
  @Bindable
  protected Boolean mCheckable;

  @NonNull
  public final AppCompatImageView checkFlag;

  /**
   * The subclass locates checkFlag in the inflated view and passes it here.
   */
  protected LayoutVideoWrapperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView checkFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkFlag = checkFlag;
  }

  public abstract void setVideo(@Nullable VideoWrapper video);

  @Nullable
  public VideoWrapper getVideo() {
    return mVideo;
  }

  public abstract void setEvent(@Nullable EventImpl<VideoWrapper> event);

  @Nullable
  public EventImpl<VideoWrapper> getEvent() {
    return mEvent;
  }

  /**
   * Abstract, so the concrete binding decides how a new value reaches the views; the getter below
   * only returns the stored field.
   */
  public abstract void setCheckable(@Nullable Boolean checkable);

  @Nullable
  public Boolean getCheckable() {
    return mCheckable;
  }

  @NonNull
  public static LayoutVideoWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static LayoutVideoWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVideoWrapperBinding>inflateInternal(inflater, R.layout.layout_video_wrapper, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller must attach the returned root view itself.
   */
  @NonNull
  public static LayoutVideoWrapperBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static LayoutVideoWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutVideoWrapperBinding>inflateInternal(inflater, R.layout.layout_video_wrapper, null, false, component);
  }

  /**
   * The view must come from layout_video_wrapper, since the result is cast to this type.
   */
  public static LayoutVideoWrapperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static LayoutVideoWrapperBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutVideoWrapperBinding)bind(component, view, R.layout.layout_video_wrapper);
  }
}
