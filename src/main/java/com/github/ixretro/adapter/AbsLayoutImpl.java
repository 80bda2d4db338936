/*
 * Base row model for the adapters. It holds a typed source object, a string id that is a random
 * UUID unless one is given, and the selected and selectable flags. supportSelect reports false
 * here, so subclasses that support selection have to override it.
 */
package com.github.ixretro.adapter;

import java.util.UUID;

public abstract class AbsLayoutImpl<T> implements LayoutImpl<T> {

    private T source;
    private String id;
    private boolean selected;
    private boolean selectable;

    public AbsLayoutImpl(T source) {
        // Each row gets a distinct id by default. DataBindingAdapter.replace matches rows by this
        // id.
        this(source, UUID.randomUUID().toString());
    }

    public AbsLayoutImpl(T source, String id) {
        this.source = source;
        this.id = id;
    }

    @Override
    public T getSource() {
        return source;
    }

    public void setSource(T source) {
        this.source = source;
    }

    @Override
    public Object getSourceUnSafe() {
        return source;
    }

    public String id() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean supportSelect() {
        return false;
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    public boolean getSelectable() {
        return isSelectable();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public boolean getSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
