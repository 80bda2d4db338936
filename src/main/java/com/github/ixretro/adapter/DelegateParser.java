package com.github.ixretro.adapter;

import com.github.ixretro.adapter.impl.LayoutImpl;

/** Turns one data item into a row of a DelegateAdapter. */
public interface DelegateParser<D> {
    LayoutImpl parse(DelegateAdapter adapter, D data);
}
