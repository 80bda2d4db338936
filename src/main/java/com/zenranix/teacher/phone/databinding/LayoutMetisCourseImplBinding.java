/*
 * Declares the typed binding for the course item layout. It holds a MetisCourse and an EventImpl
 * handler typed to MetisCourse, which the layout's expressions read. It exposes no views by id, so
 * callers reach views only through the root. Instances come from the static inflate and bind
 * methods, which all pass R.layout.layout_metis_course_impl to ViewDataBinding. The subclass
 * implements the setters, and the getters return the last value set, null before that.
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
import com.wellero.base.model.MetisCourse;

public abstract class LayoutMetisCourseImplBinding extends ViewDataBinding {
  @Bindable
  protected MetisCourse mCourse;

  /**
   * Typed on MetisCourse so the handler's onClick receives the same item type the binding
   * displays.
   */
  @Bindable
  protected EventImpl<MetisCourse> mEvent;

  protected LayoutMetisCourseImplBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCourse(@Nullable MetisCourse course);

  @Nullable
  public MetisCourse getCourse() {
    return mCourse;
  }

  public abstract void setEvent(@Nullable EventImpl<MetisCourse> event);

  @Nullable
  public EventImpl<MetisCourse> getEvent() {
    return mEvent;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters. With true, the inflated view is
   * added to it.
   */
  @NonNull
  public static LayoutMetisCourseImplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LayoutMetisCourseImplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutMetisCourseImplBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_metis_course_impl, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the returned root has no parent layout parameters yet.
   */
  @NonNull
  public static LayoutMetisCourseImplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static LayoutMetisCourseImplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutMetisCourseImplBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_metis_course_impl, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating one.
   */
  public static LayoutMetisCourseImplBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static LayoutMetisCourseImplBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMetisCourseImplBinding)bind(component, view, R.layout.layout_metis_course_impl);
  }
}
