/*
 * Describes one compact adapter row for a TalkUser, inflated from the small group-member layout.
 * It keeps a TalkUserEvent so the holder can report taps on the user.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.TalkUserEvent;
import com.zenranix.teacher.phone.adapter.holder.TalkUserMiniHolder;
import com.zenranix.teacher.phone.talk.TalkUser;
import com.github.ixretro.adapter.AbsLayoutImpl;

public class TalkUserMiniImpl extends AbsLayoutImpl<TalkUser>{

    /**
     * Returned by getEvent. The holder uses it to reach onTalkUserClick.
     */
    private TalkUserEvent event;

    public TalkUserMiniImpl(TalkUser user, TalkUserEvent event) {
        super(user);
        this.event = event;
    }

    @Override
    public Class<TalkUserMiniHolder> getHolderClass() {
        return TalkUserMiniHolder.class;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_group_member_mini;
    }

    public TalkUserEvent getEvent() {
        return event;
    }
}
