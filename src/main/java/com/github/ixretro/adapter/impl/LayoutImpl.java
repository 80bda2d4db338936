package com.github.ixretro.adapter.impl;

import com.github.ixretro.adapter.AbsViewHolder;

/** A row of a DelegateAdapter (the delegate generation): its layout and its holder class. */
public interface LayoutImpl {

    int getLayout();

    Class<? extends AbsViewHolder> getHolderClass();
}
