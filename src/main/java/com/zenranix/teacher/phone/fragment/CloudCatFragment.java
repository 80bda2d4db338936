/*
 * Base for a refreshable list of cloud plans in one category, shown in two sections: type 1 under
 * a text_last header and type 2 under a text_pop header. Subclasses start requests in loadLastData
 * and loadPopData and route the retrofit responses into onLastDataResponse or onPopDataResponse.
 * Those drop failed or unsuccessful results, and otherwise append a TitleImplDelegate header
 * followed by CloudPlanDelegate rows tagged with their type in the delegate bundle.
 * onSaveInstanceState uses that type tag to split the adapter back into two saved lists, and
 * onViewCreated replays them with the category and first visible position instead of reloading.
 */
package com.zenranix.teacher.phone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.CloudPlanDelegate;
import com.zenranix.teacher.phone.adapter.delegate.TitleImplDelegate;
import com.zenranix.teacher.phone.adapter.holder.TitleImplHolder;
import com.zenranix.teacher.phone.impl.TitleImpl;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.DelegateParser;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.impl.LayoutImpl;
import com.github.ixretro.selector.Operator;
import com.github.ixretro.selector.Path;
import com.wellero.base.model.CloudPlan;
import com.wellero.base.model.Filter;
import com.wellero.base.model.Return;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public abstract class CloudCatFragment extends SrlRvFragment {

    private static final String TAG = CloudCatFragment.class.getSimpleName();

    /**
     * This is the category shown by the page. CloudFragment's pager sets it when it creates the
     * page, and it is restored from the saved state under "category".
     */
    private Filter mFilter;
    private DelegateAdapter mAdapter;

    public void setFilter(Filter filter) {
        mFilter = filter;
    }

    /**
     * Subclasses issue the requests. The base class itself only ever calls loadLastData, on first
     * creation and on refresh, so starting the pop request is left to the subclass.
     */
    public abstract void loadLastData();
    public abstract void loadPopData();

    @Override
    public CharSequence getTitle(Context context) {
        return mFilter != null ? mFilter.name : null;
    }

    @Override
    public void onRefresh() {
        // Clearing first removes both sections, so after a refresh only what the subclass reloads
        // comes back.
        mAdapter.clear().autoNotify();

        loadLastData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new DelegateAdapter(getContext());
        getRecyclerView().setAdapter(mAdapter);

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getContext().getResources().getDrawable(R.drawable.bg_divider_horizontal));
        getRecyclerView().addItemDecoration(decoration);

        // On recreation the two saved lists are re-added in the fixed order last then pop, with no
        // network call. A list that was not saved comes back null, and onDataResponse skips it.
        if (savedInstanceState != null) {
            mFilter = savedInstanceState.getParcelable("category");
            ArrayList<CloudPlan> list1 = savedInstanceState.getParcelableArrayList("last");
            ArrayList<CloudPlan> list2 = savedInstanceState.getParcelableArrayList("pop");
            int pos = savedInstanceState.getInt("position");
            onDataResponse(list1, 1);
            onDataResponse(list2, 2);
            getRecyclerView().scrollToPosition(pos);
        } else {
            loadLastData();
        }
    }

    public Filter getCategory() {
        return mFilter;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("category", mFilter);
        // Rows are matched by the "type" int each CloudPlanDelegate carries in its bundle, reached
        // through a bundle().getInt("type") method path. Header rows are not CloudPlanDelegates,
        // so the selector class leaves them out.
        ArrayList<CloudPlan> list1 = mAdapter.selector(CloudPlanDelegate.class)
                .where(Path.with(CloudPlanDelegate.class, Integer.class)
                        .methodWith("bundle")
                        .methodWithPairs("getInt", new Path.Pair<>(String.class, "type"))
                        , Operator.OPERATOR_EQUAL, 1)
                .extractAll(Path.with(CloudPlanDelegate.class, CloudPlan.class).methodWith("getSource"));
        ArrayList<CloudPlan> list2 = mAdapter.selector(CloudPlanDelegate.class)
                .where(Path.with(CloudPlanDelegate.class, Integer.class)
                                .methodWith("bundle")
                                .methodWithPairs("getInt", new Path.Pair<>(String.class, "type"))
                        , Operator.OPERATOR_EQUAL, 2)
                .extractAll(Path.with(CloudPlanDelegate.class, CloudPlan.class).methodWith("getSource"));
        if (list1 != null) {
            outState.putParcelableArrayList("last", list1);
        }
        if (list2 != null) {
            outState.putParcelableArrayList("pop", list2);
        }
        // The saved position is the adapter index of the first attached child. With no children
        // nothing is stored, and getInt falls back to 0 on restore.
        if (getRecyclerView().getChildCount() > 0) {
            int pos = getRecyclerView().getChildAdapterPosition(getRecyclerView().getChildAt(0));
            outState.putInt("position", pos);
        }
        super.onSaveInstanceState(outState);
    }

    public void onLastDataResponse(Call<Return<List<CloudPlan>>> call, Response<Return<List<CloudPlan>>> response) {
        onDataResponse(call, response, 1);
    }

    public void onPopDataResponse(Call<Return<List<CloudPlan>>> call, Response<Return<List<CloudPlan>>> response) {
        onDataResponse(call, response, 2);
    }

    private void onDataResponse(Call<Return<List<CloudPlan>>> call, Response<Return<List<CloudPlan>>> response, int type) {
        // The spinner is stopped before any checks, so it also stops on an HTTP error or an
        // unsuccessful Return.
        getSwipeRefreshLayout().setRefreshing(false);
        Return<List<CloudPlan>> rt = response.body();
        if (!response.isSuccessful() || rt == null || ! rt.success) {
            return;
        }
        onDataResponse(rt.data, type);
    }

    private void onDataResponse(List<CloudPlan> data, final int type) {
        // A null or empty list adds no header either, so a section with no plans is left out
        // entirely rather than shown titled and empty.
        if (data == null || data.isEmpty()) {
            return;
        }
        mAdapter
                .add(new TitleImplDelegate(new TitleImpl() {
                    @Override
                    public int getId() {
                        return type;
                    }

                    @Override
                    public CharSequence getTitle() {
                        String title = null;
                        switch (type) {
                            case 1:
                                title = getString(R.string.text_last);
                                break;
                            case 2:
                                title = getString(R.string.text_pop);
                                break;
                        }
                        return title;
                    }
                }, new OnViewEventListener<TitleImpl, TitleImplHolder>() {
                    @Override
                    public void onViewEvent(int action, View view, TitleImpl data, Bundle bundle, TitleImplHolder holder, int position, DelegateAdapter adapter) {}
                }))
                .autoNotify();

        mAdapter.addAll(data, new DelegateParser<CloudPlan>() {
            @Override
            public LayoutImpl parse(DelegateAdapter adapter, CloudPlan data) {
                CloudPlanDelegate delegate = new CloudPlanDelegate(data);
                // This type tag is the key that onSaveInstanceState filters on when it rebuilds
                // the two lists.
                delegate.bundle().putInt("type", type);
                return delegate;
            }
        }).autoNotify();
    }
}
