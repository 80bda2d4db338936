/*
 * Binds a Checkable to the selection layout and SelectionHolder. Its actions are routed through
 * BaseDelegate's listener.
 */
package com.wellero.base.adapter.delegate;

import com.github.ixretro.adapter.annotation.HolderClass;
import com.github.ixretro.adapter.annotation.LayoutID;
import com.wellero.base.R;
import com.wellero.base.adapter.Checkable;
import com.wellero.base.adapter.holder.SelectionHolder;

public class SelectionDelegate extends BaseDelegate<Checkable, SelectionHolder> {

    @LayoutID
    public int layoutId = R.layout.layout_selection;
    @HolderClass
    public Class<SelectionHolder> holderClass = SelectionHolder.class;

    public SelectionDelegate(Checkable source) {
        super(source);
    }

    /**
     * Two delegates count as equal when their sources have the same id, so separate delegates for
     * the same item match even if their source objects differ.
     */
    @Override
    public boolean equals(Object o) {
        return o != null && (o instanceof SelectionDelegate) && getSource().getId() == ((SelectionDelegate)o).getSource().getId();
    }
}
