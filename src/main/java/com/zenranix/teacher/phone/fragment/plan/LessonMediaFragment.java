/*
 * Base page for one kind of plan material group, shown as a grid that loads from the API and
 * reloads itself. Subclasses choose the group type and column count; both feed the request and the
 * layout. onViewCreated resolves the plan, sets up the adapter and placeholder item and starts
 * loadData, whose result arrives in onResponse or onFailure. The placeholder mEmpty shows loading,
 * empty, failed or success state. A local broadcast naming a listed group triggers a reload, and
 * createNewGroup appends a group the server creates.
 */
package com.zenranix.teacher.phone.fragment.plan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration;
import com.zenranix.teacher.phone.adapter.delegate.PlusTailDelegate;
import com.zenranix.teacher.phone.adapter.delegate.TailDelegate;
import com.zenranix.teacher.phone.adapter.lookup.EmptyLookup;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.github.ixretro.selector.Operator;
import com.github.ixretro.selector.Path;
import com.wellero.base.Router;
import com.wellero.base.adapter.delegate.GroupDelegate;
import com.wellero.base.adapter.holder.GroupHolder;
import com.wellero.base.api.Api;
import com.wellero.base.fragment.PagerFragment;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.CourseMaterial;
import com.wellero.base.model.Group;
import com.wellero.base.model.Return;
import com.nulldreams.notify.toast.ToastCenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class LessonMediaFragment extends PagerFragment implements Callback<Return<List<Group>>>{

    private final static String TAG = LessonMediaFragment.class.getSimpleName();

    /**
     * Set from saved state or the params under "plan"; loadData and createNewGroup read
     * course_material_id from it, so it must be present before the first load.
     */
    private CourseMaterial mCourse = null;
    /**
     * Last group list from the server, also passed whole to Router.viewGroup so the group screen
     * gets every sibling group.
     */
    private List<Group> mGroups = null;

    private RecyclerView mRv = null;
    private SuperAdapter<TailDelegate, PlusTailDelegate> mAdapter = null;
    private TailDelegate mEmpty = null;

    private OnViewEventListener<Group, GroupHolder> mGroupListener = new OnViewEventListener<Group, GroupHolder>() {
        @Override
        public void onViewEvent(int eventCode, View view, Group t, Bundle data, GroupHolder viewHolder, int position, DelegateAdapter adapter) {
            // Code 1 is a tap on a group, code 2 a delete tap.
            switch (eventCode) {
                // click on a group
                case 1:
                    // Only an admin can open a group; edit rights come from whether that admin can
                    // edit the plan's admin_id.
                    if (AccountManager.getInstance().hasAdmin()) {
                        Router.viewGroup(view.getContext(), t, AccountManager
                                .getInstance().getAdmin().canEdit(mCourse.admin_id), getGroupType(), mGroups);
                    }
                    break;
                // delete click on a group
                case 2:
                    // Asks for confirmation with the group's name before deleting.
                    new AlertDialog.Builder(getContext())
                            .setMessage(getString(R.string.text_dialog_delete_group, t.name))
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                    break;
            }
        }
    };

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without "group_id" yields -1.
            int group_id = intent.getIntExtra("group_id", -1);
            // Reloads only when a listed GroupDelegate has a matching group_id: with groups 3 and
            // 7 shown, id 7 reloads and id 9 does nothing.
            if (mAdapter.selector(GroupDelegate.class).where(Path.with(GroupDelegate.class, Integer.class).methodWith("getSource").fieldWith("group_id"),
                    Operator.OPERATOR_EQUAL, group_id).findFirst() != null) {
                loadData();
            }
        }
    };

    public LessonMediaFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate and removed in onDestroy, so it stays active while the view is
        // recreated.
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(mReceiver, new IntentFilter("com.aldezo.action.ACTION_RESOURCE_COUNT_CHANGED"));

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lesson_media,null, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state wins over params, so a restored fragment keeps the plan written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            mCourse = savedInstanceState.getParcelable("plan");
        } else if (getParams() != null){
            mCourse = getParams().getParcelable("plan");
        }
        mRv = view.findViewById(R.id.media_rv);
        mAdapter = new SuperAdapter<>(getContext());
        mEmpty = new TailDelegate("");
        // mEmpty acts as the adapter's empty item.
        mAdapter.setEmptyItem(mEmpty);
        mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(new GridSpaceDecoration(getContext(), R.dimen.margin_small));
        // The layout must give media_rv a GridLayoutManager, or this cast fails.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) mRv.getLayoutManager();
        gridLayoutManager.setSpanCount(getSpanCount());
        // EmptyLookup gets both the adapter and the grid manager to set span sizes.
        gridLayoutManager.setSpanSizeLookup(new EmptyLookup(mAdapter, gridLayoutManager));
        loadData();
    }

    /**
     * Puts the placeholder into loading state before the request; the fragment itself receives the
     * reply.
     */
    protected void loadData() {
        mEmpty.notifyLoadingState();
        mAdapter.notifyEmpty();
        Api.getService().getPlanGroups(mCourse.course_material_id, getGroupType()).enqueue(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("plan", mCourse);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
    }

    /**
     * Number of grid columns, applied once in onViewCreated.
     */
    protected abstract int getSpanCount();

    public void enterEditMode() {
    }
    public void exitEditMode() {
    }

    /**
     * Group type sent with both the list and the create requests.
     */
    abstract int getGroupType();

    @Override
    public void onResponse(@NonNull Call<Return<List<Group>>> call, @NonNull Response<Return<List<Group>>> response) {
        Return<List<Group>> result = response.body();
        // A null body or success false falls to the failure branch, which shows the HTTP status
        // message.
        if (result != null && result.success) {
            mGroups = result.data;
            // Each branch clears the old items first, so a reload never appends to stale groups.
            if (mGroups.isEmpty()) {
                mAdapter.clear();
                mAdapter.notifyDataSetChangedSafety();
                mEmpty.notifyEmptyState();
                mEmpty.setSource(result.message);
            } else {
                mAdapter.clear();
                mAdapter.notifyDataSetChangedSafety();
                mAdapter.addAll(mGroups, (adapter, data) -> {
                    GroupDelegate delegate = new GroupDelegate(data);
                    // Each new delegate gets mGroupListener, so taps reach the handler above.
                    delegate.setOnViewEventListener(null);
                    delegate.setOnViewEventListener(mGroupListener);
                    return delegate;
                }).autoNotify();
                mEmpty.notifySuccessState();
                mEmpty.setSource(result.message);
            }
            // The placeholder state is refreshed after every outcome.
            mAdapter.notifyEmpty();
        } else {
            mEmpty.notifyFailedState();
            mEmpty.setSource(response.message());
            mAdapter.notifyEmpty();
        }
    }

    @Override
    public void onFailure(@NonNull Call<Return<List<Group>>> call, @NonNull Throwable t) {

        // A network error shows the exception's message in the placeholder.
        mEmpty.notifyFailedState();
        mEmpty.setSource(t.getLocalizedMessage());
        mAdapter.notifyEmpty();

    }

    /**
     * Does nothing unless an admin is logged in.
     */
    public void createNewGroup(String name) {
        if (AccountManager.getInstance().hasAdmin()) {
            // The waiting mask is dismissed in both callbacks, so it never outlives the request.
            showWaitingMask();
            Api.getService().createPlanGroup(mCourse.course_material_id, name, getGroupType()).enqueue(new Callback<Return<Group>>() {
                @Override
                public void onResponse(Call<Return<Group>> call, Response<Return<Group>> response) {
                    dismissWaitingMask();

                    if (response.isSuccessful()) {
                        Return<Group> result = response.body();

                        // A successful HTTP reply with a null body only dismisses the mask.
                        if (result != null) {
                            if (result.success) {
                                GroupDelegate delegate = new GroupDelegate(result.data);
                                delegate.setOnViewEventListener(mGroupListener);
                                // The new group is appended at the end without reloading the list.
                                mAdapter.add(delegate).autoNotify();
                            } else {
                                ToastCenter.with(getContext()).text(R.string.toast_create_group_failed, result.message).showShort();
                            }
                        }
                    } else {
                        ToastCenter.with(getContext()).text(R.string.toast_create_group_failed, response.message()).showShort();
                    }
                }

                @Override
                public void onFailure(Call<Return<Group>> call, Throwable t) {
                    dismissWaitingMask();
                    ToastCenter.with(getContext()).text(R.string.toast_create_group_failed, t.getLocalizedMessage()).showShort();
                }
            });
        }
    }
}
