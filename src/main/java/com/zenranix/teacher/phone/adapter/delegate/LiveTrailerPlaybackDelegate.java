package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.LiveEvent;
import com.zenranix.teacher.phone.adapter.holder.LiveTrailerPlaybackHolder;
import com.github.ixretro.adapter.AbsDataBindingHolder;
import com.wellero.base.model.Live;

/**
 * Live row type for trailers and playbacks. It differs from LivingDelegate only in its holder
 * class and layout, and shares the LiveEvent kept by LiveDelegate.
 */
public class LiveTrailerPlaybackDelegate extends LiveDelegate {

    public LiveTrailerPlaybackDelegate(Live live, LiveEvent event) {
        super(live, event);
    }

    @Override
    public Class<? extends AbsDataBindingHolder> getHolderClass() {
        // Returned as a class, so the adapter can build the matching holder for this row's layout.
        return LiveTrailerPlaybackHolder.class;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_live_trailer_playback;
    }

}
