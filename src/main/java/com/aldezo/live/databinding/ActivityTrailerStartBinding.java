/*
 * Holds typed references to the trailer setup form: category, cover, start time, title, summary,
 * visibility, price and password rows, plus pay and password switches, along with the Live item
 * they show. Static factories inflate the layout or wrap an inflated view, and the overloads
 * without a component forward the library's default one. Subclasses implement setLive to store the
 * item and schedule a refresh, and getLive returns the stored field.
 */
package com.aldezo.live.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.ixretro.starter.widget.RatioImageView;
import com.wellero.base.model.Live;
import com.wellero.base.widget.KeyValueLayout;
import com.aldezo.live.R;

public abstract class ActivityTrailerStartBinding extends ViewDataBinding {
    @NonNull
    public final KeyValueLayout trailerCategory;

    @NonNull
    public final RatioImageView trailerCover;

    @NonNull
    public final SwitchCompat trailerPaySwitch;

    @NonNull
    public final KeyValueLayout trailerPrice;

    @NonNull
    public final KeyValueLayout trailerPwd;

    @NonNull
    public final SwitchCompat trailerPwdSwitch;

    @NonNull
    public final KeyValueLayout trailerStartTime;

    @NonNull
    public final KeyValueLayout trailerSummary;

    @NonNull
    public final KeyValueLayout trailerTitle;

    @NonNull
    public final KeyValueLayout trailerVisibility;

    /**
     * Item shown in the form; it stays null until setLive runs.
     */
    @Bindable
    protected Live mLive;

    /**
     * Receives the views already looked up by the subclass, in the parameter order shown rather
     * than layout order; the base class keeps the root and tracks _localFieldCount observable
     * fields.
     */
    protected ActivityTrailerStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
        KeyValueLayout trailerCategory, RatioImageView trailerCover,
        SwitchCompat trailerPaySwitch, KeyValueLayout trailerPrice, KeyValueLayout trailerPwd,
        SwitchCompat trailerPwdSwitch, KeyValueLayout trailerStartTime,
        KeyValueLayout trailerSummary, KeyValueLayout trailerTitle,
        KeyValueLayout trailerVisibility) {
        super(_bindingComponent, _root, _localFieldCount);
        this.trailerCategory = trailerCategory;
        this.trailerCover = trailerCover;
        this.trailerPaySwitch = trailerPaySwitch;
        this.trailerPrice = trailerPrice;
        this.trailerPwd = trailerPwd;
        this.trailerPwdSwitch = trailerPwdSwitch;
        this.trailerStartTime = trailerStartTime;
        this.trailerSummary = trailerSummary;
        this.trailerTitle = trailerTitle;
        this.trailerVisibility = trailerVisibility;
    }

    /**
     * Implementations must store the item in mLive, because getLive reads that field, and must
     * queue a refresh.
     */
    public abstract void setLive(@Nullable Live live);

    @Nullable
    public Live getLive() {
        return mLive;
    }

    @NonNull
    public static ActivityTrailerStartBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTrailerStartBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_trailer_start; with attachToRoot false, root only lends layout
        // parameters and the caller must add the returned view.
        return ViewDataBinding.<ActivityTrailerStartBinding>inflateInternal(inflater, R.layout.activity_trailer_start, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTrailerStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTrailerStartBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the view is created detached and without container layout
        // parameters.
        return ViewDataBinding.<ActivityTrailerStartBinding>inflateInternal(inflater, R.layout.activity_trailer_start, null, false, component);
    }

    public static ActivityTrailerStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTrailerStartBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_trailer_start, because the result is cast to this type.
        return (ActivityTrailerStartBinding)bind(component, view, R.layout.activity_trailer_start);
    }
}
