/*
 * Binds a Group model to the group layout and GroupHolder, which the library finds through the
 * annotated fields. The second constructor attaches a view-event listener, which receives the
 * holder's click and long-click events.
 */
package com.wellero.base.adapter.delegate;

import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.HolderClass;
import com.github.ixretro.adapter.annotation.LayoutID;
import com.github.ixretro.adapter.extension.CheckableDelegate;
import com.wellero.base.R;
import com.wellero.base.adapter.holder.GroupHolder;
import com.wellero.base.model.Group;

public class GroupDelegate extends CheckableDelegate<Group, GroupHolder> {

    @LayoutID
    public int layoutId = R.layout.layout_group;
    @HolderClass
    public Class<GroupHolder> holderClass = GroupHolder.class;

    public GroupDelegate (Group g) {
        super(g);
    }

    public GroupDelegate (Group g, OnViewEventListener<Group, GroupHolder> viewEventListener) {
        super(g, viewEventListener);
    }
}
