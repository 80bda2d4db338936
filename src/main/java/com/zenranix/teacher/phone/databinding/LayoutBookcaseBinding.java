/*
 * Gives typed access to the layout_bookcase view tree: a header, a footer and a recycler view,
 * plus a book category and a click handler. The static factories inflate the layout or attach to
 * an existing view. The subclass puts the three views into the public final fields through the
 * constructor and renders the category and event into them.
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
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;
import com.wellero.base.model.BookCat;

public abstract class LayoutBookcaseBinding extends ViewDataBinding {
    /**
     * Category whose name the subclass writes into the header.
     */
    @Bindable
    protected BookCat mCat;
    /**
     * A single handler that the subclass uses for taps on both the header and the footer.
     */
    @Bindable
    protected ClickEventImpl<BookCat> mEvent;
    @NonNull
    public static LayoutBookcaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutBookcaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the result stays detached.
        return (LayoutBookcaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_bookcase, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutBookcaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutBookcaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so no container layout params apply.
        return (LayoutBookcaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_bookcase, null, false, bindingComponent);
    }
    public static LayoutBookcaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutBookcaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to a view already inflated from layout_bookcase.
        return (LayoutBookcaseBinding)bind(bindingComponent, view, R.layout.layout_bookcase);
    }
    @Nullable 
    public BookCat getCat() {
        return mCat;
    }
    /**
     * Abstract so the subclass can record dirty state and request a rebind along with storing the
     * value.
     */
    public abstract void setCat(@Nullable BookCat cat);
    @Nullable
    public ClickEventImpl<BookCat> getEvent() {
        return mEvent;
    }
    public abstract void setEvent(@Nullable ClickEventImpl<BookCat> event);
    /**
     * The views are public final so callers can configure them directly. No binding expression
     * touches recyclerView, so its adapter and layout manager must be set here.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatTextView footer;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView header;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    /**
     * The subclass passes the three views already cast from its bindings array; the fields are
     * final, so they are set once here.
     */
    protected LayoutBookcaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.AppCompatTextView footer
        , android.support.v7.widget.AppCompatTextView header
        , android.support.v7.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.header = header;
        this.recyclerView = recyclerView;
    }
}
