/*
 * Base class for pager pages that show groups of one type, image or video, in a grid. Subclasses
 * supply loadGroups and the click and long-click handlers. When loadGroups enqueues a request with
 * this fragment as the callback, onResponse replaces the adapter contents with one GroupDelegate
 * per group, and each delegate reports its events back to onViewEvent. A local broadcast receiver,
 * registered in onCreate and removed in onDestroy, reloads the groups when a changed group is
 * currently listed. The adapter is created in onViewCreated, which also posts the first load with
 * the refresh indicator shown.
 */
package com.zenranix.teacher.phone.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration;
import com.zenranix.teacher.phone.adapter.delegate.TailDelegate;
import com.zenranix.teacher.phone.adapter.lookup.EmptyLookup;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.github.ixretro.selector.Operator;
import com.github.ixretro.selector.Path;
import com.wellero.base.adapter.delegate.GroupDelegate;
import com.wellero.base.adapter.holder.GroupHolder;
import com.wellero.base.model.Group;
import com.wellero.base.model.Return;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class StorePagerFragment extends SrlRvFragment
        implements Callback<Return<List<Group>>>
        , OnViewEventListener<Group, GroupHolder> {

    public abstract void loadGroups();
    public abstract void onGroupClick(View view, Group data, Bundle args, GroupHolder viewHolder, int position, DelegateAdapter adapter);
    public abstract void onGroupLongClick(
            View view, Group data, Bundle args, GroupHolder viewHolder, int position, DelegateAdapter adapter);

    /**
     * Created in onViewCreated and null before that.
     */
    private SuperAdapter<TailDelegate, TailDelegate> mAdapter = null;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1. For example, an intent carrying group_id 12 triggers a
            // reload only if a listed GroupDelegate's source has group_id 12.
            int group_id = intent.getIntExtra("group_id", -1);
            // reload only when the changed group is shown here
            Object groupDele = mAdapter.selector(GroupDelegate.class)
                    .where(Path.with(GroupDelegate.class, Integer.class).methodWith("getSource").fieldWith("group_id")
                            , Operator.OPERATOR_EQUAL, new Integer[]{group_id})
                    .findFirst();
            if (groupDele != null) {
                loadGroups();
            }
        }
    };

    @Override
    public CharSequence getTitle(Context context) {
        // Fallback title for any type other than image or video.
        int res = android.R.string.unknownName;

        switch (getGroupType()) {
            case Group.TYPE_IMAGE:
                res = R.string.title_pager_img;
                break;
            case Group.TYPE_VIDEO:
                res = R.string.title_pager_vid;
                break;
        }

        return context.getString(res);
    }

    public int getGroupType () {
        // Read from the arguments on every call, with the image type as the default when "type" is
        // absent.
        return getArguments().getInt("type", Group.TYPE_IMAGE);
    }

    @Override
    public void onRefresh() {
        // Cleared first so the old rows disappear at once. If the reload returns no groups, the
        // list stays empty because onResponse returns early on an empty list.
        mAdapter.clear().autoNotify();
        loadGroups();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(mReceiver, new IntentFilter("com.aldezo.action.ACTION_RESOURCE_COUNT_CHANGED"));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new SuperAdapter(getContext());
        getRecyclerView().setAdapter(mAdapter);
        getRecyclerView().addItemDecoration(new GridSpaceDecoration(getContext(), R.dimen.margin_small));

        // Assumes the layout manager installed on the list is a GridLayoutManager, like the one
        // getLayoutManager below builds. The span count is then set from the current group type.
        GridLayoutManager layoutManager = (GridLayoutManager) getRecyclerView().getLayoutManager();
        layoutManager.setSpanCount(getSpanCount());

        // The lookup takes both the adapter and the manager, and replaces the grid's default
        // sizing of one span per item.
        final EmptyLookup lookup = new EmptyLookup(mAdapter, layoutManager);
        layoutManager.setSpanSizeLookup(lookup);

        // Posted to the refresh layout's queue, so the indicator and the first load start after
        // the current pass rather than inside onViewCreated.
        getSwipeRefreshLayout().post(new Runnable() {
            @Override
            public void run() {
                getSwipeRefreshLayout().setRefreshing(true);
                loadGroups();
            }
        });
    }

    public SuperAdapter getAdapter () {
        return mAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getContext(), getSpanCount());
    }

    @Override
    public int getSpanCount() {
        // Any type other than image or video leaves the count at 0.
        int spanCount = 0;
        switch (getGroupType()) {
            case Group.TYPE_IMAGE:
                spanCount = getResources().getInteger(R.integer.group_image_span_count);
                break;
            case Group.TYPE_VIDEO:
                spanCount = getResources().getInteger(R.integer.group_video_span_count);
                break;
        }
        return spanCount;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
    }

    @Override
    public void onResponse(Call<Return<List<Group>>> call, Response<Return<List<Group>>> response) {
        getSwipeRefreshLayout().setRefreshing(false);
        // A non-success HTTP status, a null or unsuccessful body, or an empty list all leave the
        // current rows untouched. In those cases only the refresh indicator is stopped.
        if (response.isSuccessful()) {
            final Return<List<Group>> groupsRt = response.body();
            if (groupsRt == null || !groupsRt.success) {
                return;
            }
            List<Group> groups = groupsRt.data;
            if (groups == null || groups.isEmpty()) {
                return;
            }

            mAdapter.clear();
            // The clear is announced on its own, before addAll notifies the insertion.
            mAdapter.notifyDataSetChangedSafety();
            mAdapter.addAll(groups, (adapter, data) -> {
                final GroupDelegate groupDelegate = new GroupDelegate(data);
                // Each row reports to onViewEvent, which routes the event to the subclass
                // handlers.
                groupDelegate.setOnViewEventListener(this);
                return groupDelegate;
            }).autoNotify();
        }
    }

    @Override
    public void onFailure(Call<Return<List<Group>>> call, Throwable t) {
        // On failure only the indicator is stopped, and the rows stay as they are.
        getSwipeRefreshLayout().setRefreshing(false);
    }

    @Override
    public void onViewEvent(int eventCode, View view, Group data, Bundle args
            , GroupHolder viewHolder, int position, DelegateAdapter adapter) {
        // Code 1 goes to the click handler and code 2 to the long-click handler. Any other code is
        // ignored.
        switch (eventCode) {
            case 1:
                onGroupClick(view, data, args, viewHolder, position, adapter);

                break;
            case 2:
                onGroupLongClick(view, data, args, viewHolder, position, adapter);
                break;
        }
    }
}
