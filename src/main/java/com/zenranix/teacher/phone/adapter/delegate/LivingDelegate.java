package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.LiveEvent;
import com.zenranix.teacher.phone.adapter.holder.LivingHolder;
import com.github.ixretro.adapter.AbsDataBindingHolder;
import com.wellero.base.model.Live;

/**
 * Live row type for a broadcast that is in progress. It inflates the live-in-progress layout,
 * binds it with LivingHolder, and keeps the LiveEvent from LiveDelegate.
 */
public class LivingDelegate extends LiveDelegate {

    public LivingDelegate(Live live, LiveEvent event) {
        super(live, event);
    }

    @Override
    public Class<? extends AbsDataBindingHolder> getHolderClass() {
        return LivingHolder.class;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_live_ing;
    }

}
