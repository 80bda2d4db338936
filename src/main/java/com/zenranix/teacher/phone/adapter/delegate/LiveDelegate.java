/*
 * Base for rows showing a Live item, adding a LiveEvent that subclasses and their holders read
 * through getEvent. Subclasses pick only the holder and layout.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.adapter.event.LiveEvent;
import com.github.ixretro.adapter.AbsLayoutImpl;
import com.wellero.base.model.Live;

public abstract class LiveDelegate extends AbsLayoutImpl<Live> {

    private LiveEvent mEvent;

    public LiveDelegate(Live live, LiveEvent event) {
        super(live);
        mEvent = event;
    }

    public LiveEvent getEvent() {
        return mEvent;
    }
}
