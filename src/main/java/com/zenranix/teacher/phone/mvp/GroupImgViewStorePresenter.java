/*
 * Shows a stored group's images read-only: loadImages, called from the base constructor, requests
 * all of the group's images with offset 0 and limit Integer.MAX_VALUE into the shared callback.
 */
package com.zenranix.teacher.phone.mvp;

import com.zenranix.teacher.phone.activity.GroupActivity;
import com.wellero.base.api.Api;
import com.wellero.base.model.Group;

public class GroupImgViewStorePresenter extends GroupImgViewPresenter {

    public GroupImgViewStorePresenter(GroupActivity view, Group group) {
        super(view, group);
    }

    @Override
    protected void loadImages() {
        Api.getService().getImagesInGroup(getGroup().group_id, 0, Integer.MAX_VALUE).enqueue(callback());
    }
}
