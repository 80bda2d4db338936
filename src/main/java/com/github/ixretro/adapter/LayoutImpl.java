package com.github.ixretro.adapter;

/**
 * One row of a data-binding adapter: its source, its layout and the holder class that binds it.
 */
public interface LayoutImpl<T> {

    T getSource();

    Object getSourceUnSafe();

    int getLayout();

    Class<? extends AbsDataBindingHolder> getHolderClass();

    boolean supportSelect();

    boolean isSelectable();

    boolean isSelected();

    void setSelected(boolean selected);
}
