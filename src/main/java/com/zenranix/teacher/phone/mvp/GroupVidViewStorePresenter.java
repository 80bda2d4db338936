/*
 * Read-only view of a stored group's videos, which loads every video in one request with offset 0
 * and limit Integer.MAX_VALUE.
 */
package com.zenranix.teacher.phone.mvp;

import com.zenranix.teacher.phone.activity.GroupActivity;
import com.wellero.base.api.Api;
import com.wellero.base.model.Group;

public class GroupVidViewStorePresenter extends GroupVidViewPresenter {

    public GroupVidViewStorePresenter(GroupActivity activity, Group ig) {
        super(activity, ig);
    }

    @Override
    protected void loadChapters() {
        Api.getService().getVideosInGroup(getGroup().group_id, 0, Integer.MAX_VALUE).enqueue(callback());
    }
}
