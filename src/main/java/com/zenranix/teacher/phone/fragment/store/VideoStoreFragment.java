/*
 * Builds a video store page as one grid whose rows are added in a fixed chain: a banner row, then
 * a category group row, then pages of courses. Each step starts the next from both its success and
 * failure callbacks, so a failed banner or category request only leaves that row out. Banner,
 * category and tail items span the whole row, while each course takes one column. Scrolling to the
 * bottom advances mPage and appends another course page, with isLoading keeping it to one request
 * at a time. Taps on banners, categories and courses are handed to Router.
 */
package com.zenranix.teacher.phone.fragment.store;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.AppConfig;
import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.BannerDelegate;
import com.zenranix.teacher.phone.adapter.delegate.CategoryGroupDelegate;
import com.zenranix.teacher.phone.adapter.delegate.MetisCourseDelegate;
import com.zenranix.teacher.phone.adapter.delegate.TailDelegate;
import com.zenranix.teacher.phone.adapter.holder.BannerHolder;
import com.zenranix.teacher.phone.adapter.holder.CategoryGroupHolder;
import com.zenranix.teacher.phone.adapter.holder.MetisCourseHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.DelegateParser;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.github.ixretro.adapter.extension.callback.OnScrollBottomListener;
import com.github.ixretro.adapter.impl.LayoutImpl;
import com.wellero.base.Router;
import com.wellero.base.api.Api;
import com.wellero.base.fragment.PagerFragment;
import com.wellero.base.model.Banner;
import com.wellero.base.model.Filter;
import com.wellero.base.model.FilterGroup;
import com.wellero.base.model.MetisCourse;
import com.wellero.base.model.Return;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoStoreFragment extends PagerFragment {

    /**
     * Holds every row of the page, plus the empty and tail placeholder items.
     */
    private SuperAdapter<TailDelegate, TailDelegate> mAdapter = null;
    private RecyclerView mRv;

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.title_activity_video);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null root makes LayoutInflater ignore the attach flag, so the view comes back
        // unattached.
        return inflater.inflate(R.layout.fragment_video_store , null , true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRv = findViewById(R.id.recycler_view);
        mAdapter = new SuperAdapter<TailDelegate, TailDelegate>(getContext());
        mRv.setAdapter(mAdapter);
        mRv.addOnScrollListener(mBottomListener);

        GridLayoutManager gridLayoutManager = (GridLayoutManager) mRv.getLayoutManager();
        // The span count is read once; full-width items return it, so with a span count of 2 the
        // banner takes 2 spans and courses sit two to a row.
        final int spanCount = gridLayoutManager.getSpanCount();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutImpl impl = mAdapter.get(position);
                if (impl instanceof BannerDelegate ||
                        impl instanceof CategoryGroupDelegate || impl instanceof TailDelegate) {
                    return spanCount;
                } else {
                    return 1;
                }
            }
        });


        // Both placeholders start with empty text until a course page succeeds and sets the server
        // message.
        mAdapter.setEmptyItem(new TailDelegate(""));
        mAdapter.setTailItem(new TailDelegate(""));


        // Starts the chain; no course request is made until the banner and category requests have
        // both finished.
        loadBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the scroll listener registered in onViewCreated.
        mRv.removeOnScrollListener(mBottomListener);
    }

    private OnViewEventListener<List<Banner>, BannerHolder> mBannerListener =
            new OnViewEventListener<List<Banner>, BannerHolder>() {
                @Override
                public void onViewEvent(int eventCode, View v, List<Banner> banners, Bundle extra, BannerHolder holder, int position, DelegateAdapter adapter) {
                    // The tapped banner is read from the "banner" extra, converted to a course and
                    // played.
                    Banner banner = extra.getParcelable("banner");
                    Router.playMetisCourse(getContext(), banner.toCourse());
                }
            };

    /**
     * Category taps open the category group for the Filter carried in the "filter" extra.
     */
    private OnViewEventListener<FilterGroup, CategoryGroupHolder> mCategoryListener =
            (eventCode, v, filterGroup, extra, holder, position, adapter) ->
                    Router.categoryGroup(getContext(), (Filter) extra.getParcelable("filter"));

    private OnViewEventListener<MetisCourse, MetisCourseHolder> mCourseListener =
            (eventCode, v, metisCourse, extra, holder, position, adapter) ->
                    Router.playMetisCourse(getContext(), metisCourse);

    /**
     * Shows the loading state first, so the empty grid shows progress for the whole chain.
     */
    private void loadBanner() {
        mAdapter.getEmptyItem().notifyLoadingState();
        mAdapter.getTailItem().notifyLoadingState();
        mAdapter.notifyEmpty();
        mAdapter.notifyTail();

        Api.getService().getBanner().enqueue(new Callback<Return<List<Banner>>>() {
            @Override
            public void onResponse(Call<Return<List<Banner>>> call, Response<Return<List<Banner>>> response) {
                Return<List<Banner>> listReturn = response.body();
                if (response.isSuccessful() && listReturn != null && listReturn.success) {
                    // The whole banner list becomes a single delegate, which the span lookup
                    // renders as one full-width row.
                    mAdapter.add(new BannerDelegate(
                            listReturn.data,
                            mBannerListener
                    )).autoNotify();
                }
                loadCategory();
            }

            @Override
            public void onFailure(Call<Return<List<Banner>>> call, Throwable t) {
                loadCategory();
            }
        });
    }

    private void loadCategory() {
        Api.getService().getMetisVidType(0, 0).enqueue(new Callback<Return<List<FilterGroup>>>() {
            @Override
            public void onResponse(Call<Return<List<FilterGroup>>> call, Response<Return<List<FilterGroup>>> response) {
                Return<List<FilterGroup>> listReturn = response.body();
                // Only the first group is used, so the isEmpty check guards the get(0) call below.
                if (response.isSuccessful() && listReturn != null && listReturn.success
                        && !listReturn.data.isEmpty()) {
                    mAdapter.add(new CategoryGroupDelegate(
                            listReturn.data.get(0),mCategoryListener)).autoNotify();
                }
                loadMetisCourse();
            }

            @Override
            public void onFailure(Call<Return<List<FilterGroup>>> call, Throwable t) {
                loadMetisCourse();
            }
        });
    }

    /**
     * Zero-based page index of the course list, advanced by scrolling and rolled back on failure.
     */
    private int mPage = 0;

    private boolean isLoading = false;
    private OnScrollBottomListener mBottomListener = new OnScrollBottomListener() {
        @Override
        public void onScrollBottom(RecyclerView recyclerView, int newState) {
            if (!isLoading) {
                ++mPage;
                loadMetisCourse();
            }
        }
    };

    /**
     * Requests page mPage of AppConfig.PAGE_SIZE courses with the other query arguments fixed, and
     * appends the results as MetisCourseDelegates. Nothing is ever cleared, because page 0 is
     * loaded only once, at the end of the chain.
     */
    private void loadMetisCourse() {
        mAdapter.getEmptyItem().notifyLoadingState();
        mAdapter.getTailItem().notifyLoadingState();
        mAdapter.notifyEmpty();
        mAdapter.notifyTail();

        // Set before enqueueing so scroll-bottom events during the request are ignored.
        isLoading = true;
        Api.getService().getMetisCourseList(0, "", 0, 1, mPage, AppConfig.PAGE_SIZE, "").enqueue(new Callback<Return<List<MetisCourse>>>() {
            @Override
            public void onResponse(Call<Return<List<MetisCourse>>> call, Response<Return<List<MetisCourse>>> response) {
                isLoading = false;
                Return<List<MetisCourse>> listReturn = response.body();

                if (response.isSuccessful() && listReturn != null && listReturn.success) {
                    mAdapter.addAll(listReturn.data, new DelegateParser<MetisCourse>() {
                        @Override
                        public LayoutImpl parse(DelegateAdapter adapter, MetisCourse data) {
                            return new MetisCourseDelegate(data, mCourseListener);
                        }
                    }).autoNotify();

                    mAdapter.getTailItem().setSource(listReturn.message);
                    mAdapter.getEmptyItem().setSource(listReturn.message);

                    mAdapter.getEmptyItem().notifySuccessState();
                    mAdapter.getTailItem().notifySuccessState();
                }

                // Runs whatever the outcome; an unsuccessful body leaves both placeholders in the
                // loading state.
                mAdapter.notifyEmpty();
                mAdapter.notifyTail();
            }

            @Override
            public void onFailure(Call<Return<List<MetisCourse>>> call, Throwable t) {
                isLoading = false;
                // Undoes the scroll listener's increment so the next scroll retries the same page;
                // page 0 stays 0.
                if (mPage > 0) {
                    --mPage;
                }
                mAdapter.getEmptyItem().notifyFailedState();
                mAdapter.getTailItem().notifyFailedState();
                mAdapter.notifyEmpty();
                mAdapter.notifyTail();
            }
        });
    }
}
