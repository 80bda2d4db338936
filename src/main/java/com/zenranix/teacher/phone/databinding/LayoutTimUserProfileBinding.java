/*
 * Declares the bindable surface of the user-profile layout: a name text view, a profile image view
 * and a TalkUser variable. The static inflate and bind methods create or attach the concrete
 * binding for R.layout.layout_tim_user_profile, and setUser is left to the subclass so that it can
 * mark the binding dirty.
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
import com.zenranix.teacher.phone.talk.TalkUser;

public abstract class LayoutTimUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView profile;

  @Bindable
  protected TalkUser mUser;

  protected LayoutTimUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView name, AppCompatImageView profile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.profile = profile;
  }

  public abstract void setUser(@Nullable TalkUser User);

  @Nullable
  public TalkUser getUser() {
    return mUser;
  }

  @NonNull
  public static LayoutTimUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the inflated view is attached to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutTimUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The cast holds only if inflateInternal returns a binding for this layout id.
    return (LayoutTimUserProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_tim_user_profile, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static LayoutTimUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutTimUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (LayoutTimUserProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_tim_user_profile, null, false, _bindingComponent);
  }

  public static LayoutTimUserProfileBinding bind(@NonNull View view) {
    // Binds to a view that was already inflated from this layout; the view must come from
    // R.layout.layout_tim_user_profile.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutTimUserProfileBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (LayoutTimUserProfileBinding)bind(_bindingComponent, view, R.layout.layout_tim_user_profile);
  }
}
