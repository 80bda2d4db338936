/*
 * Holds typed references to the six text views of the trailer info layout and the Live item shown
 * in them. It also offers static factories that inflate that layout or wrap a view already
 * inflated from it. Subclasses implement setLive, which stores the item and schedules the views to
 * refresh, and getLive only reads that stored field. The overloads without a component pass the
 * library's default component on to the overloads that take one.
 */
package com.aldezo.live.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.base.model.Live;
import com.aldezo.live.R;

public abstract class ActivityTrailerInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView trailerAction;

    @NonNull
    public final AppCompatTextView trailerShare;

    @NonNull
    public final AppCompatTextView trailerSimpleInfo;

    @NonNull
    public final AppCompatTextView trailerSummary;

    @NonNull
    public final AppCompatTextView trailerTimeCount;

    @NonNull
    public final AppCompatTextView trailerTitle;

    /**
     * Item whose fields fill the views; it stays null until setLive runs.
     */
    @Bindable
    protected Live mLive;

    /**
     * Receives the views already looked up by the subclass, in parameter order rather than layout
     * order; _localFieldCount tells the base class how many observable fields to track.
     */
    protected ActivityTrailerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView trailerAction, AppCompatTextView trailerShare,
        AppCompatTextView trailerSimpleInfo, AppCompatTextView trailerSummary,
        AppCompatTextView trailerTimeCount, AppCompatTextView trailerTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.trailerAction = trailerAction;
        this.trailerShare = trailerShare;
        this.trailerSimpleInfo = trailerSimpleInfo;
        this.trailerSummary = trailerSummary;
        this.trailerTimeCount = trailerTimeCount;
        this.trailerTitle = trailerTitle;
    }

    public abstract void setLive(@Nullable Live live);

    @Nullable
    public Live getLive() {
        return mLive;
    }

    @NonNull
    public static ActivityTrailerInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTrailerInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_trailer_info and returns its binding; with attachToRoot false, root
        // only supplies layout parameters and the caller adds the view itself.
        return ViewDataBinding.<ActivityTrailerInfoBinding>inflateInternal(inflater, R.layout.activity_trailer_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTrailerInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTrailerInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the view is created detached and gets no layout parameters from a
        // container.
        return ViewDataBinding.<ActivityTrailerInfoBinding>inflateInternal(inflater, R.layout.activity_trailer_info, null, false, component);
    }

    public static ActivityTrailerInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTrailerInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_trailer_info.
        return (ActivityTrailerInfoBinding)bind(component, view, R.layout.activity_trailer_info);
    }
}
