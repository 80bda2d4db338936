/*
 * Describes one adapter row whose item is a SquareAddEvent. The adapter inflates the square-add
 * layout for it and binds it through SquareAddHolder.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.SquareAddEvent;
import com.zenranix.teacher.phone.adapter.holder.SquareAddHolder;
import com.github.ixretro.adapter.AbsLayoutImpl;

public class SquareAddImpl extends AbsLayoutImpl<SquareAddEvent> {

    public SquareAddImpl(SquareAddEvent squareAddEvent) {
        super(squareAddEvent);
    }

    @Override
    public Class<SquareAddHolder> getHolderClass() {
        return SquareAddHolder.class;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_square_add;
    }
}
