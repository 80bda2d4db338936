/*
 * Gives typed access to the layout_book_impl view tree: the static factories either inflate that
 * layout or attach to a view already inflated from it, and each returns an object that holds a
 * book and a click event. Subclasses render those two values into the views. They read the
 * protected fields both when rebinding and when a click arrives.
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
import com.wellero.base.model.Ebook;

public abstract class LayoutBookImplBinding extends ViewDataBinding {
    @Bindable
    protected Ebook mBook;
    @Bindable
    protected EventImpl<Ebook> mEvent;
    @NonNull
    public static LayoutBookImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, which is the object DataBindingUtil holds for the
        // whole process.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutBookImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the returned tree stays
        // detached.
        return (LayoutBookImplBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_book_impl, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutBookImplBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutBookImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no root, the inflated tree has no parent and no layout params from a container.
        return (LayoutBookImplBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_book_impl, null, false, bindingComponent);
    }
    /**
     * Attaches to a view inflated from layout_book_impl instead of creating a new tree.
     */
    public static LayoutBookImplBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutBookImplBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutBookImplBinding)bind(bindingComponent, view, R.layout.layout_book_impl);
    }
    @Nullable 
    public Ebook getBook() {
        return mBook;
    }
    /**
     * The setter is abstract because storing the value must go with marking dirty state and
     * scheduling a rebind, which only the subclass tracks.
     */
    public abstract void setBook(@Nullable Ebook book);
    @Nullable
    public EventImpl<Ebook> getEvent() {
        return mEvent;
    }
    public abstract void setEvent(@Nullable EventImpl<Ebook> event);
    /**
     * _localFieldCount is how many observable fields the subclass watches; the book subclass
     * passes 0.
     */
    protected LayoutBookImplBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
