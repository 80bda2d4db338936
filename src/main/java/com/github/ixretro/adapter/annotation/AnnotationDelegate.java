/*
 * A delegate row that keeps a source, a bundle and an optional event listener, and takes its
 * layout id and holder class from annotations. A @DelegateInfo on the runtime class wins. Without
 * it, the value is read from this instance's first field carrying @LayoutID or @HolderClass,
 * searched from the runtime class up through its superclasses. actionViewEvent passes a holder's
 * event to the listener along with the source and bundle.
 */
package com.github.ixretro.adapter.annotation;

import android.os.Bundle;
import android.view.View;

import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.impl.LayoutImpl;

import java.lang.reflect.Field;

/**
 * A row of the delegate generation whose layout and holder come from @DelegateInfo on the class
 * or from the fields marked @LayoutID and @HolderClass.
 */
public abstract class AnnotationDelegate<D, VH extends android.support.v7.widget.RecyclerView.ViewHolder> implements LayoutImpl {

    private D source;
    private Bundle bundle;
    private OnViewEventListener<D, VH> listener;

    public AnnotationDelegate(D source) {
        this(source, new Bundle());
    }

    public AnnotationDelegate(D source, Bundle bundle) {
        this.source = source;
        // A null bundle is replaced, so bundle() and the listener never receive null from here.
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public AnnotationDelegate(D source, OnViewEventListener<D, VH> listener) {
        // Chains to the one-argument constructor, so a fresh Bundle exists before the listener is
        // set.
        this(source);
        this.listener = listener;
    }

    public D getSource() {
        return source;
    }

    public void setSource(D source) {
        this.source = source;
    }

    public Bundle bundle() {
        return bundle;
    }

    public void setOnViewEventListener(OnViewEventListener<D, VH> listener) {
        this.listener = listener;
    }

    /** Hands a view event of this row's holder to the listener. */
    public void actionViewEvent(int action, View view, VH holder, int position, DelegateAdapter adapter) {
        if (listener != null) {
            listener.onViewEvent(action, view, source, bundle, holder, position, adapter);
        }
    }

    @Override
    public int getLayout() {
        // DelegateInfo is not @Inherited, so only an annotation on the runtime class itself is
        // found; a subclass of an annotated class falls back to the fields.
        DelegateInfo info = getClass().getAnnotation(DelegateInfo.class);
        // The field value is unboxed through Integer, so the @LayoutID field must hold an int or
        // an Integer.
        return info != null ? info.layoutID() : (Integer) annotated(LayoutID.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class<? extends AbsViewHolder> getHolderClass() {
        DelegateInfo info = getClass().getAnnotation(DelegateInfo.class);
        // The cast is unchecked, so the holder class type is not verified at this point.
        return (Class<? extends AbsViewHolder>) (info != null ? info.holderClass() : annotated(HolderClass.class));
    }

    private Object annotated(Class<? extends java.lang.annotation.Annotation> marker) {
        // The walk goes from the runtime class upward, so a marked field in a subclass is found
        // before one in a superclass.
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(marker)) {
                    try {
                        // Lets private fields be read.
                        f.setAccessible(true);
                        return f.get(this);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Reached only when no class in the chain has a field with the marker.
        throw new IllegalStateException(getClass().getName() + " has no @" + marker.getSimpleName());
    }
}
