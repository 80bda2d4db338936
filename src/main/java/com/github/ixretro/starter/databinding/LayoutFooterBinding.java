/*
 * Base data-binding class for the footer layout. It keeps final references to the layout's seven
 * views and a bindable Footer variable. A concrete subclass supplies setFooter. The static inflate
 * and bind methods go through DataBindingUtil, and return the subclass as this type once the
 * layout is inflated or an existing view is bound. When no component is passed, they use the
 * default DataBindingComponent.
 */
package com.github.ixretro.starter.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.github.ixretro.adapter.extension.Footer;
import com.github.ixretro.starter.R;

public abstract class LayoutFooterBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setFooter and read through getFooter. It is null until a footer
   * is set.
   */
  @Bindable
  protected Footer mFooter;

  @NonNull
  public final AppCompatTextView footerMsg;

  @NonNull
  public final LinearLayoutCompat footerNone;

  @NonNull
  public final Button footerNoneActionBtn;

  @NonNull
  public final AppCompatImageView footerNoneImg;

  @NonNull
  public final AppCompatTextView footerNoneMsg;

  @NonNull
  public final FrameLayout footerNotNone;

  @NonNull
  public final ProgressBar footerPb;

  /**
   * The view arguments are passed in already resolved from the layout, so each field is fixed for
   * the life of the binding.
   */
  protected LayoutFooterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppCompatTextView footerMsg,
      LinearLayoutCompat footerNone, Button footerNoneActionBtn, AppCompatImageView footerNoneImg,
      AppCompatTextView footerNoneMsg, FrameLayout footerNotNone, ProgressBar footerPb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerMsg = footerMsg;
    this.footerNone = footerNone;
    this.footerNoneActionBtn = footerNoneActionBtn;
    this.footerNoneImg = footerNoneImg;
    this.footerNoneMsg = footerNoneMsg;
    this.footerNotNone = footerNotNone;
    this.footerPb = footerPb;
  }

  /**
   * Each implementation decides how a new footer reaches the views. It may be null.
   */
  public abstract void setFooter(@Nullable Footer footer);

  @Nullable
  public Footer getFooter() {
    return mFooter;
  }

  /**
   * Uses the app's default binding component. With attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static LayoutFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast is required because DataBindingUtil returns the generic binding type for the given
    // layout resource.
    return (LayoutFooterBinding)DataBindingUtil.<LayoutFooterBinding>inflate(inflater, R.layout.layout_footer, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static LayoutFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return (LayoutFooterBinding)DataBindingUtil.<LayoutFooterBinding>inflate(inflater, R.layout.layout_footer, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFooterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that is already inflated from the footer layout, instead of inflating a new
    // one.
    return (LayoutFooterBinding)bind(bindingComponent, view, R.layout.layout_footer);
  }
}
