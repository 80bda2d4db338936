/*
 * Lists the course entries of one cloud plan and decides which can be opened. load() turns
 * mPlan.course_material_id into CloudCourseDelegate rows, marking every row after the first as
 * locked when the plan is charged. The shared listener opens the row at position 0 through
 * Router.checkPlan and answers taps on any other position with a purchase-required dialog.
 * setCloudPlan must be called before the view is created, because load() reads mPlan right away.
 */
package com.zenranix.teacher.phone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.CloudCourseDelegate;
import com.zenranix.teacher.phone.adapter.holder.CloudCourseHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.DelegateParser;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.impl.LayoutImpl;
import com.wellero.base.Router;
import com.wellero.base.model.CloudPlan;
import com.wellero.base.model.Plan;

public class CloudPlanListFragment extends SrlRvFragment {

    private DelegateAdapter mAdapter;

    private CloudPlan mPlan;

    @Override
    public void onRefresh() {
        // A refresh rebuilds the rows from the same in-memory plan, and nothing is fetched.
        mAdapter.clear().autoNotify();
        load();
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.title_pager_plan_list);
    }

    public void setCloudPlan(CloudPlan plan) {
        mPlan = plan;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new DelegateAdapter(getContext());
        getRecyclerView().setAdapter(mAdapter);

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getContext().getResources().getDrawable(R.drawable.bg_divider_horizontal));
        getRecyclerView().addItemDecoration(decoration);

        load();
    }

    private void load() {
        // The data is already local, so the refresh indicator is cleared straight away.
        getSwipeRefreshLayout().setRefreshing(false);
        mAdapter.addAll(mPlan.course_material_id, new DelegateParser<Plan>() {
            @Override
            public LayoutImpl parse(DelegateAdapter adapter, Plan data) {
                // Every item after the first is locked when the plan is charged
                boolean lock = adapter.bundle().getBoolean("lock", false);
                CloudCourseDelegate delegate = new CloudCourseDelegate(data, mListener);
                delegate.bundle().putBoolean("lock", lock && mPlan.isCharge());
                // The adapter-wide flag is set after each parse, so the first row reads false and
                // every later row reads true. With a charged plan of three items the stored lock
                // values are false, true, true.
                adapter.bundle().putBoolean("lock", true);
                return delegate;
            }
        }).autoNotify();
    }

    private OnViewEventListener<Plan, CloudCourseHolder> mListener = new OnViewEventListener<Plan, CloudCourseHolder>() {
        @Override
        public void onViewEvent(int action, View view, Plan data, Bundle bundle, CloudCourseHolder holder, int position, DelegateAdapter adapter) {
            // The listener decides by position alone. Only the first row opens the plan, with
            // false as the third argument to Router.checkPlan.
            if (position == 0) {
                Router.checkPlan(getContext(), data, false);
            } else {
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.text_view_need_buy)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }
    };
}
