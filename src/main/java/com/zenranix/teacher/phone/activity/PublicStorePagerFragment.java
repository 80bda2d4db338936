/*
 * Lists a school's public groups as a store page and opens the public view of a group when it is
 * tapped. Groups are requested through ApiService, with this fragment as the callback.
 */
package com.zenranix.teacher.phone.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenranix.teacher.phone.fragment.StorePagerFragment;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.extension.callback.OnScrollBottomListener;
import com.wellero.base.Router;
import com.wellero.base.adapter.holder.GroupHolder;
import com.wellero.base.api.Api;
import com.wellero.base.api.ApiService;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Group;

public class PublicStorePagerFragment extends StorePagerFragment {

    /**
     * Page index for the groups request. onRefresh resets it before the base refresh runs.
     */
    private int mPage = 0;

    private OnScrollBottomListener mBottomListener = new OnScrollBottomListener() {
        @Override
        public void onScrollBottom(RecyclerView recyclerView, int newState) {
        }
    };

    @Override
    public void onRefresh() {
        mPage = 0;
        super.onRefresh();
    }

    @Override
    public void loadGroups() {
        ApiService service = Api.getService();
        // Requests 24 groups of this type for the admin's school. The page
        // argument is set to 0 by the assignment inside the call, so mPage also ends at 0.
        service.groupsOfSchool(AccountManager.getInstance().getAdmin().admin_id, getGroupType(), mPage = 0, 24).enqueue(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is added after the base view setup, so getRecyclerView has a list to attach
        // to. onDestroyView removes it to match.
        getRecyclerView().addOnScrollListener(mBottomListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getRecyclerView().removeOnScrollListener(mBottomListener);
    }

    @Override
    public void onGroupClick(View v, Group group, Bundle payload, GroupHolder holder, int position, DelegateAdapter adapter) {
        // Opens the public view of the tapped group, passing this page's group type.
        Router.viewPublicGroup(getContext(), group, getGroupType());
    }

    @Override
    public void onGroupLongClick(View v, Group group, Bundle payload, GroupHolder holder, int position, DelegateAdapter adapter) {

    }
}
