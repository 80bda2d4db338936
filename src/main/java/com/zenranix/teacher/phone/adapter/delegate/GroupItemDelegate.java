/*
 * Adapter row for one Group, bound through GroupItemHolder and the group-item layout. The
 * constructor requires a listener, which receives this row's view events along with the Group and
 * its holder.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.GroupItemHolder;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.wellero.base.model.Group;

@DelegateInfo(holderClass = GroupItemHolder.class, layoutID = R.layout.layout_group_item)
public class GroupItemDelegate extends AnnotationDelegate<Group,GroupItemHolder> {
    public GroupItemDelegate(Group group, OnViewEventListener<Group, GroupItemHolder> listener) {
        super(group, listener);
    }
}
