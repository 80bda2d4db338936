/*
 * Declares the binding for layout_square_add. It exposes the name text view and profile image view
 * as public fields and holds a SquareAddEvent for a subclass to act on. Callers get an instance
 * from inflate or bind, then call setEvent; getEvent returns the stored mEvent.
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
import com.zenranix.teacher.phone.adapter.event.SquareAddEvent;

public abstract class LayoutSquareAddBinding extends ViewDataBinding {

    /**
     * Null means no handler, and LayoutSquareAddBindingImpl ignores clicks in that case.
     */
    @Bindable
    protected SquareAddEvent mEvent;

    /**
     * Set once by the constructor from a view the subclass located, and final after that.
     */
    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final AppCompatImageView profile;

    /**
     * The subclass passes the already-located name and profile views, so the fields are filled
     * before the constructor returns.
     */
    protected LayoutSquareAddBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView name
            , AppCompatImageView profile
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.profile = profile;
    }

    /**
     * LayoutSquareAddBindingImpl stores the handler in mEvent and requests a rebind.
     */
    public abstract void setEvent(@Nullable SquareAddEvent event);

    @Nullable
    public SquareAddEvent getEvent() {
        return mEvent;
    }

    public static LayoutSquareAddBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and passes everything on to the four-argument
        // form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSquareAddBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because the layout resource named is layout_square_add.
        return (LayoutSquareAddBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_square_add,
                root, attachToRoot, bindingComponent);
    }

    public static LayoutSquareAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSquareAddBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object bindingComponent) {
        // With a null parent, the root is not attached and gets no layout params from a parent.
        return (LayoutSquareAddBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_square_add, null, false, bindingComponent);
    }

    public static LayoutSquareAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSquareAddBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from layout_square_add.
        return (LayoutSquareAddBinding) bind(bindingComponent, view, R.layout.layout_square_add);
    }
}
