/*
 * A bottom-sheet dialog that lists the plans of one CloudPlan and lets the user pick one. show()
 * sets the CloudPlan and the listener before the dialog appears. onViewCreated then loads the
 * plans into a MyOneAdapter, whose footer moves from loading to success, empty or failed in the
 * callback, and starts a single selection over the adapter. Tapping an item's check selects it,
 * tapping the item opens it through Router, and the toolbar menu hands the selected plan to the
 * listener and dismisses the dialog. onDestroyView ends and releases the selection.
 */
package com.zenranix.teacher.phone.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.PlanBindingImpl;
import com.zenranix.teacher.phone.adapter.event.PlanEvent;
import com.github.ixretro.adapter.Converter;
import com.github.ixretro.adapter.selection.SingleSelection;
import com.github.ixretro.starter.fragment.BaseBottomDialogFragment;
import com.wellero.base.Router;
import com.wellero.base.adapter.MyOneAdapter;
import com.wellero.base.api.Api;
import com.wellero.base.impl.SafeApiListCallback;
import com.wellero.base.model.CloudPlan;
import com.wellero.base.model.Plan;

import java.util.List;

public class CloudPlanChooseFragment extends BaseBottomDialogFragment {
    private RecyclerView mRv;
    private Toolbar mTitle;

    private CloudPlan mPlan;
    /**
     * Item callbacks shared by every PlanBindingImpl. onPlanClick passes mPlan.is_buy to Router
     * along with the clicked plan.
     */
    private PlanEvent planEvent = new PlanEvent() {
        @Override
        public void onPlanClick(View view, Plan data) {
            Router.checkPlan(view.getContext(), data, mPlan.is_buy);
        }

        @Override
        public void onPlanActionClick(View view, Plan data) {
        }

        @Override
        public void onCheckClick(View view, Plan data) {
            // This only records the choice. Nothing reaches the listener until the toolbar menu
            // item is tapped.
            mSelection.select(data);
        }
    };

    private MyOneAdapter mAdapter = null;
    private SingleSelection mSelection = null;
    private OnPlanChooseListener mListener = null;

    public void setCloudPlan(CloudPlan plan) {
        this.mPlan = plan;
    }

    public interface OnPlanChooseListener {
        void onChoose(Plan plan);
    }

    /**
     * The plan and listener are kept in plain fields, not in arguments, and are set before show()
     * so that onViewCreated sees them.
     */
    public static CloudPlanChooseFragment show(FragmentManager fmg, CloudPlan plan,
                                               OnPlanChooseListener l) {
        CloudPlanChooseFragment fag = new CloudPlanChooseFragment();
        fag.setCloudPlan(plan);
        fag.mListener = l;
        fag.show(fmg, CloudPlanChooseFragment.class.getSimpleName());
        return fag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cloud_plan_choose, null, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRv = view.findViewById(com.aldezo.live.R.id.recycler_view);
        mTitle = view.findViewById(R.id.title);
        mTitle.inflateMenu(R.menu.menu_plan_choose);
        mTitle.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // mSelection stays null when no CloudPlan was set, so the tap does nothing.
                if (mSelection == null) {
                    return false;
                }
                Plan plan = (Plan) mSelection.getSelectedData();
                // With nothing selected the dialog stays open. Returning false either way leaves
                // the menu event unconsumed.
                if (plan != null) {
                    mListener.onChoose(plan);
                    dismiss();
                }
                return false;
            }
        });
        mAdapter = new MyOneAdapter(getContext());
        mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));
        // Without a CloudPlan nothing is loaded, no selection starts and the title is left as
        // inflated.
        if (mPlan != null) {
            mAdapter.notifyLoadingFooter();
            Api.getService().getPlansOfCloudPlan(mPlan.cloud_id).enqueue(new SafeApiListCallback<Plan>(this) {
                @Override
                public void onDataList(@NonNull List<Plan> data, String msg) {
                    // Each plan is wrapped in a PlanBindingImpl that shares planEvent. After the
                    // items are added, the footer switches to success and the list scrolls back to
                    // the top.
                    mAdapter.addAll(data, (Converter<Plan, PlanBindingImpl>) (plan, adapter) ->
                            new PlanBindingImpl(plan, false, true, planEvent)).autoNotify();
                    mAdapter.notifySuccessFooter();
                    mRv.scrollToPosition(0);
                }

                @Override
                public void onEmptyList(String msg) {
                    mAdapter.notifyEmptyFooter();
                }

                @Override
                public void onError(int type, @NonNull String msg) {
                    mAdapter.notifyFailedFooter();
                }
            });
            // Started right after the request is queued, so the selection already exists when the
            // list callback adds the items.
            mSelection = mAdapter.singleSelection().start();
            mTitle.setTitle(mPlan.name);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because onViewCreated starts a selection only when a CloudPlan was set.
        if (mSelection != null) {
            mSelection.end().release();
        }
    }
}
