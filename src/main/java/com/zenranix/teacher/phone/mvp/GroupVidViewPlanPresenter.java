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
        Api.getService().getPlanGroupVideo(getGroup().material_library_id).enqueue(callback());
    }
}
