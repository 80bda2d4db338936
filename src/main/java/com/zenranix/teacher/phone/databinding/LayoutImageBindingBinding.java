/*
 * Declares the binding type for the layout_image_binding layout. It exposes its two image views,
 * checkFlag and thumb, as public fields so callers can reach them directly. It also holds three
 * bindable values: an event typed on ImageWrapper, the ImageWrapper itself and a checked flag.
 * Subclasses implement the setters and apply them to the views. The static factories inflate the
 * layout or bind an existing view, and fall back to DataBindingUtil's default component when none
 * is passed.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.zenranix.teacher.phone.model.ImageWrapper;

public abstract class LayoutImageBindingBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatImageView checkFlag;
    /**
     * Both view fields are final and are set once in the constructor from views the subclass has
     * located, so they point at the same views for the binding's whole life.
     */
    @NonNull
    public final AppCompatImageView thumb;
    // variables
    @Bindable
    protected EventImpl<ImageWrapper> mEvent;
    @Bindable
    protected ImageWrapper mImage;
    @Bindable
    protected Boolean mIsChecked;

    // methods
    public abstract void setEvent(@Nullable EventImpl<ImageWrapper> Event);
    @Nullable
    public EventImpl<ImageWrapper> getEvent() {
        // Returns the event as stored, possibly null. Holding it does not register any listener by
        // itself.
        return mEvent;
    }
    public abstract void setImage(@Nullable ImageWrapper Image);
    @Nullable
    public ImageWrapper getImage() {
        // Returns the last ImageWrapper passed to setImage, or null.
        return mImage;
    }
    public abstract void setIsChecked(@Nullable Boolean IsChecked);
    @Nullable
    public Boolean getIsChecked() {
        // May return null when setIsChecked has never been called or was given null.
        return mIsChecked;
    }

    /**
     * The two views are passed in rather than looked up here, so each subclass decides how they
     * are found.
     */
    protected LayoutImageBindingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView checkFlag
        , AppCompatImageView thumb
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.checkFlag = checkFlag;
        this.thumb = thumb;
    }
    @NonNull
    public static LayoutImageBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutImageBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type, which holds because the layout id is this binding's own
        // layout.
        return (LayoutImageBindingBinding)inflateInternal(inflater, R.layout.layout_image_binding, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutImageBindingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutImageBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated without a parent and must be added by the caller.
        return (LayoutImageBindingBinding)inflateInternal(inflater, R.layout.layout_image_binding, null, false, component);
    }
    public static LayoutImageBindingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutImageBindingBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated layout_image_binding for the cast to succeed.
        return (LayoutImageBindingBinding)bind(component, view, R.layout.layout_image_binding);
    }
}
