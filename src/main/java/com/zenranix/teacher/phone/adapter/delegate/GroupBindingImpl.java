/*
 * Describes one adapter row for a Group, inflated from the group layout and bound by
 * GroupBindingHolder. It also keeps a GroupEvent for the holder to reach.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.GroupEvent;
import com.zenranix.teacher.phone.adapter.holder.GroupBindingHolder;
import com.github.ixretro.adapter.AbsLayoutImpl;
import com.wellero.base.model.Group;

public class GroupBindingImpl extends AbsLayoutImpl<Group> {

    /**
     * Handed in beside the group and returned unchanged by getEvent, so the holder can pass row
     * actions back to the screen that built this row.
     */
    private GroupEvent event;

    public GroupBindingImpl(Group group, GroupEvent event) {
        super(group);
        this.event = event;
    }

    @Override
    public Class<GroupBindingHolder> getHolderClass() {
        return GroupBindingHolder.class;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_group_impl;
    }

    public GroupEvent getEvent() {
        return event;
    }
}
