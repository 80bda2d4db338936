/*
 * Shows cloud plans in a swipe-refresh list in two sections, latest plans and then popular plans,
 * each under its own title row, with a tail row that reports loading, success or failure. Requests
 * run in sequence: the latest-plans request, once answered, starts the popular-plans request for
 * page mPagePop, and scrolling to the bottom asks for the next popular page. Data comes from a
 * CloudPlanViewModel scoped to the host activity, so a view rebuilt from saved state can show the
 * lists the model still holds instead of fetching them again. Tapping a plan opens its detail
 * screen.
 */
package com.zenranix.teacher.phone.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.CloudPlanDetailActivity;
import com.zenranix.teacher.phone.adapter.delegate.CloudPlanDelegate;
import com.zenranix.teacher.phone.adapter.delegate.TailDelegate;
import com.zenranix.teacher.phone.adapter.delegate.TitleImplDelegate;
import com.zenranix.teacher.phone.adapter.holder.CloudPlanHolder;
import com.zenranix.teacher.phone.impl.TitleImpl;
import com.zenranix.teacher.phone.vm.CloudPlanViewModel;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.DelegateParser;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.github.ixretro.adapter.extension.callback.OnScrollBottomListener;
import com.wellero.base.impl.ApiListCallback;
import com.wellero.base.model.CloudPlan;
import com.wellero.base.model.Filter;

import java.util.List;

public class PlanPagerFragment extends SrlRvFragment {

    /**
     * Created in onViewCreated; every load method and onRefresh dereference it, so none of them
     * may run before the view exists.
     */
    private SuperAdapter<TailDelegate, TailDelegate> mAdapter;

    /**
     * Passed unchanged to every view-model call and stays null unless setFilter is called, so it
     * must be set before onViewCreated to affect the first load.
     */
    private Filter mFilter = null;
    private CloudPlanViewModel mModel;

    /**
     * Attached to each plan row by mParser; it ignores the event code and position and sends the
     * tapped plan to the detail screen under the "plan" extra.
     */
    private OnViewEventListener<CloudPlan, CloudPlanHolder> mEvent = new OnViewEventListener<CloudPlan, CloudPlanHolder>() {
        @Override
        public void onViewEvent(int eventCode, View view, CloudPlan cloudPlan, Bundle extra, CloudPlanHolder viewHolder, int position, DelegateAdapter adapter) {
            Intent it = new Intent(view.getContext(), CloudPlanDetailActivity.class);
            it.putExtra("plan", cloudPlan);
            startActivity(it);
        }
    };

    /**
     * Kept as a field so every load passes the same instance to addIfNotExist; the title text is
     * resolved through getString only when getTitle is called.
     */
    private TitleImplDelegate mLastTitle = new TitleImplDelegate(new TitleImpl() {
        @Override
        public int getId() {
            return R.string.text_last;
        }

        @Override
        public CharSequence getTitle() {
            return getString(R.string.text_last);
        }
    });
    private TitleImplDelegate mPopTitle = new TitleImplDelegate(new TitleImpl() {
        @Override
        public int getId() {
            return R.string.text_pop;
        }

        @Override
        public CharSequence getTitle() {
            return getString(R.string.text_pop);
        }
    });
    /**
     * Zero-based page index of popular plans sent to getPopCloudPlans with a page size of 24;
     * bottom scrolling raises it by one and onRefresh resets it to 0, while latest plans always
     * request page 0.
     */
    private int mPagePop = 0;
    /**
     * True while a latest-plans or popular-plans request is in flight, so the guards below block
     * a second request.
     */
    private boolean isLoading = false;

    /**
     * Builds one row delegate per CloudPlan and wires the shared click listener to it.
     */
    private DelegateParser<CloudPlan> mParser = (adapter, data) -> {
        CloudPlanDelegate delegate = new CloudPlanDelegate(data);
        delegate.setOnViewEventListener(mEvent);
        return delegate;
    };

    /**
     * Single tail row shared by all requests; its state and source text show the outcome of the
     * most recent one.
     */
    private TailDelegate mTail = new TailDelegate("");

    private OnScrollBottomListener mBottomListener = new OnScrollBottomListener() {
        @Override
        public void onScrollBottom(RecyclerView recyclerView, int newState) {
            // Checking before the increment keeps the page from advancing while a request is still
            // running.
            if (isLoading) {
                return;
            }
            mPagePop ++;
            loadPopPlans();
        }
    };

    public void setFilter(Filter filter) {
        mFilter = filter;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity scope lets the model, and the lists it holds, outlive this fragment's view.
        mModel = ViewModelProviders.of(getActivity()).get(CloudPlanViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view creation gets a fresh adapter, and the tail is set before any rows are added.
        mAdapter = new SuperAdapter<>(getContext());
        mAdapter.setTailItem(mTail);
        getRecyclerView().setAdapter(mAdapter);
        getRecyclerView().addOnScrollListener(mBottomListener);

        List<CloudPlan> lastPlans = null;
        List<CloudPlan> popPlans = null;

        // Only a restored view reads cached lists; a fresh view always loads from scratch.
        if (savedInstanceState != null) {
            lastPlans = mModel.getLastCloudPlanData(mFilter).getValue();
            popPlans = mModel.getPopCloudPlanData(mFilter).getValue();
        }
        // For example, restored with 10 latest plans and no popular ones, the else branch shows
        // the 10 rows and fetches only popular plans. With no latest plans, the whole chain runs
        // and any cached popular list is ignored.
        if (lastPlans == null || lastPlans.isEmpty()) {
            loadLastPlans();
        } else {
            mAdapter.addIfNotExist(mLastTitle).autoNotify();
            mAdapter.addAll(lastPlans, mParser).autoNotify();
            if (popPlans != null && !popPlans.isEmpty()) {
                mAdapter.addIfNotExist(mPopTitle).autoNotify();
                mAdapter.addAll(popPlans, mParser).autoNotify();
            } else {
                loadPopPlans();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void loadLastPlans() {
        // Also marks the tail as loading before the request is sent.
        isLoading = true;
        mAdapter.getTailItem().notifyLoadingState();
        mAdapter.notifyTail();
        mModel.getLastCloudPlans(mFilter, 0, 24, new ApiListCallback<CloudPlan>() {
            @Override
            public void onResponse() {
                if (getSwipeRefreshLayout().isRefreshing()) {
                    getSwipeRefreshLayout().setRefreshing(false);
                }
                loadPopPlans();
            }

            @Override
            public void onDataList(@NonNull List<CloudPlan> cloudPlans, String source) {
                // The title goes in before the rows so the section heading precedes them.
                mAdapter.addIfNotExist(mLastTitle).autoNotify();
                mAdapter.addAll(cloudPlans, mParser).autoNotify();
                mAdapter.getTailItem().setSource(source);
                mAdapter.getTailItem().notifySuccessState();
                mAdapter.notifyTail();
            }

            @Override
            public void onEmptyList(String source) {

                // No title is added, so an empty latest section shows no heading.
                mAdapter.getTailItem().setSource(source);
                mAdapter.getTailItem().notifySuccessState();
                mAdapter.notifyTail();
            }

            @Override
            public void onError(int errCode, @NonNull String errMsg) {
                // The error message takes the place of the source text in the tail.
                mAdapter.getTailItem().setSource(errMsg);
                mAdapter.getTailItem().notifyFailedState();
                mAdapter.notifyTail();
            }
        });
    }

    private void loadPopPlans() {
        isLoading = true;
        mAdapter.getTailItem().notifyLoadingState();
        mAdapter.notifyTail();
        mModel.getPopCloudPlans(mFilter, mPagePop, 24, new ApiListCallback<CloudPlan>() {
            @Override
            public void onResponse() {
                // Clearing the flag reopens both bottom-scroll paging and refresh.
                isLoading = false;
                if (getSwipeRefreshLayout().isRefreshing()) {
                    getSwipeRefreshLayout().setRefreshing(false);
                }
            }

            @Override
            public void onDataList(@NonNull List<CloudPlan> cloudPlans, String source) {
                // addIfNotExist keeps a single popular heading when later pages append more rows.
                mAdapter.addIfNotExist(mPopTitle).autoNotify();
                mAdapter.addAll(cloudPlans, mParser).autoNotify();
                mAdapter.getTailItem().setSource(source);
                mAdapter.getTailItem().notifySuccessState();
                mAdapter.notifyTail();
            }

            @Override
            public void onEmptyList(String source) {

                mAdapter.getTailItem().setSource(source);
                mAdapter.getTailItem().notifySuccessState();
                mAdapter.notifyTail();
            }

            @Override
            public void onError(int errCode, @NonNull String errMsg) {
                mAdapter.getTailItem().setSource(errMsg);
                mAdapter.getTailItem().notifyFailedState();
                mAdapter.notifyTail();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the addOnScrollListener call in onViewCreated.
        getRecyclerView().removeOnScrollListener(mBottomListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onRefresh() {
        // Ignored while a request runs. Otherwise it clears every row, including titles, resets
        // paging and restarts the chain from latest plans.
        if (!isLoading) {
            mAdapter.clear();
            mAdapter.notifyDataSetChangedSafety();
            mPagePop = 0;
            loadLastPlans();
        }
    }
}
