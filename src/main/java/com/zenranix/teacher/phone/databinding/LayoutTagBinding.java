/*
 * Declares the binding for layout_tag. It exposes the tagName text view and holds a Taggable
 * together with a ClickEventImpl typed to Taggable, each with an abstract setter and a getter.
 * Callers get an instance from inflate or bind, then set the tag and event; the getters return the
 * stored fields.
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
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;
import com.wellero.base.model.Taggable;

public abstract class LayoutTagBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from a view the subclass located, and final after that.
     */
    @NonNull
    public final AppCompatTextView tagName;

    @Bindable
    protected Taggable mTag;

    /**
     * The click handler is typed to Taggable, the same type as mTag.
     */
    @Bindable
    protected ClickEventImpl<Taggable> mEvent;

    protected LayoutTagBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView tagName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagName = tagName;
    }

    /**
     * Stores the bound Taggable; it takes a Taggable and is this binding's own variable setter.
     */
    public abstract void setTag(@Nullable Taggable tag);

    @Nullable
    public Taggable getTag() {
        return mTag;
    }

    /**
     * Implementations supply the storing of the handler into mEvent; getEvent reads that field.
     */
    public abstract void setEvent(@Nullable ClickEventImpl<Taggable> event);

    @Nullable
    public ClickEventImpl<Taggable> getEvent() {
        return mEvent;
    }

    public static LayoutTagBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and passes everything on to the four-argument
        // form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTagBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_tag,
                root, attachToRoot, bindingComponent);
    }

    public static LayoutTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTagBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable Object bindingComponent) {
        // With a null parent, the root is not attached and gets no layout params from a parent.
        return (LayoutTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_tag, null, false, bindingComponent);
    }

    public static LayoutTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTagBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from layout_tag.
        return (LayoutTagBinding) bind(bindingComponent, view, R.layout.layout_tag);
    }
}
