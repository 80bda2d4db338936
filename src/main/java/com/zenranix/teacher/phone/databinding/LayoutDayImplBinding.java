/*
 * Declares the typed binding for the day cell layout. It exposes the day text view, the today flag
 * frame and the week text view as public final fields. It also holds the bound day item and click
 * event as bindable fields. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_day_impl, and the overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). LayoutDayImplBindingImpl fills in the
 * abstract setters, turning each set into a dirty bit and a rebind request.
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
import android.widget.FrameLayout;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.CalAdapter;
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;

public abstract class LayoutDayImplBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView day;
    /**
     * Day item whose getSource() value fills both text views; assign it through setDayImpl so that
     * a rebind is scheduled.
     */
    @Bindable
    protected CalAdapter.DayImpl mDayImpl;
    /**
     * Click handler that receives the clicked view together with mDayImpl as it stands at click
     * time, not as it stood at bind time.
     */
    @Bindable
    protected ClickEventImpl<CalAdapter.DayImpl> mEvent;
    @NonNull
    public final FrameLayout todayFlag;
    @NonNull
    public final AppCompatTextView week;

    public abstract void setDayImpl(@Nullable CalAdapter.DayImpl dayImpl);

    public abstract void setEvent(@Nullable ClickEventImpl<CalAdapter.DayImpl> clickEventImpl);

    /**
     * The subclass constructor casts the three view arguments from its bindings array, taking
     * slots 1, 3 and 2 in that order.
     */
    protected LayoutDayImplBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView day, FrameLayout todayFlag, AppCompatTextView week) {
        super(_bindingComponent, _root, _localFieldCount);
        this.day = day;
        this.todayFlag = todayFlag;
        this.week = week;
    }

    @Nullable
    public CalAdapter.DayImpl getDayImpl() {
        return this.mDayImpl;
    }

    @Nullable
    public ClickEventImpl<CalAdapter.DayImpl> getEvent() {
        return this.mEvent;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the caller must add the
     * returned binding's root view itself.
     */
    @NonNull
    public static LayoutDayImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDayImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutDayImplBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_day_impl, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDayImplBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDayImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutDayImplBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_day_impl, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static LayoutDayImplBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDayImplBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutDayImplBinding) bind(component, view, R.layout.layout_day_impl);
    }
}
