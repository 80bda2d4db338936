/*
 * Read-only view of a plan group's videos, which fetches them all in one request with offset 0 and
 * limit Integer.MAX_VALUE.
 */
package com.zenranix.teacher.phone.mvp;

import com.zenranix.teacher.phone.activity.GroupActivity;
import com.wellero.base.api.Api;
import com.wellero.base.model.Group;

public class GroupVidViewPlanPresenter extends GroupVidViewPresenter {

    public GroupVidViewPlanPresenter(GroupActivity activity, Group group) {
        super(activity, group);
    }

    @Override
    protected void loadChapters() {
        Api.getService().getVideosOfPlanGroup(getGroup().group_id, 0, Integer.MAX_VALUE).enqueue(callback());
    }
}
