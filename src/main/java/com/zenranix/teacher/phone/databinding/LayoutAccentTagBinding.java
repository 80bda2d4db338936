/*
 * Declares the binding for the accent tag layout. It exposes the tagName text view and holds a
 * Taggable and a TagEvent, whose setters a concrete subclass implements to refresh the view. The
 * static inflate overloads build a new layout_accent_tag view tree, and bind wraps a tree that
 * already exists. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, so every path ends in
 * inflateInternal or bind.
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
import com.zenranix.teacher.phone.adapter.event.TagEvent;
import com.wellero.base.model.Taggable;

public abstract class LayoutAccentTagBinding extends ViewDataBinding {
  @Bindable
  protected TagEvent mEvent;

  @Bindable
  protected Taggable mTag;

  @NonNull
  public final AppCompatTextView tagName;

  /**
   * Receives the text view that the subclass found and keeps it final, so it is set once per
   * binding.
   */
  protected LayoutAccentTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tagName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagName = tagName;
  }

  @Nullable
  public Taggable getTag() {
    return mTag;
  }

  /**
   * Abstract so that the subclass can mark the tag dirty and schedule a rebind, not just store it.
   */
  public abstract void setTag(@Nullable Taggable tag);

  @Nullable
  public TagEvent getEvent() {
    return mEvent;
  }

  public abstract void setEvent(@Nullable TagEvent event);

  @NonNull
  public static LayoutAccentTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAccentTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAccentTagBinding>inflateInternal(inflater, R.layout.layout_accent_tag, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAccentTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAccentTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is not attached and gets no layout params
    // from a parent.
    return ViewDataBinding.<LayoutAccentTagBinding>inflateInternal(inflater, R.layout.layout_accent_tag, null, false, component);
  }

  public static LayoutAccentTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAccentTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_accent_tag.
    return (LayoutAccentTagBinding)bind(component, view, R.layout.layout_accent_tag);
  }
}
