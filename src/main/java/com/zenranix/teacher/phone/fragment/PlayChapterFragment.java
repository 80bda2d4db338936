/*
 * Shows the chapter list of the course passed in the arguments under "course", and allows one
 * chapter to be selected at a time. loadData fetches the chapters, rebuilds the adapter and starts
 * the adapter's single-check controller. Each selection is stored in mLastCheckable and forwarded
 * to the registered OnChapterSelectedListener. On a reload, each new delegate is compared with
 * mLastCheckable to restore the earlier check, and on wifi the first chapter is checked
 * automatically.
 */
package com.zenranix.teacher.phone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.PlayChapterDelegate;
import com.zenranix.teacher.phone.adapter.holder.PlayChapterHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.DelegateParser;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.extension.Checkable;
import com.github.ixretro.adapter.extension.SingleController;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.github.ixretro.adapter.impl.LayoutImpl;
import com.aldezo.media.Network;
import com.wellero.base.api.Api;
import com.wellero.base.fragment.PagerFragment;
import com.wellero.base.model.Chapter;
import com.wellero.base.model.MetisCourse;
import com.wellero.base.model.Return;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayChapterFragment extends PagerFragment {

    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    private SuperAdapter mAdapter;

    private MetisCourse mCourse;
    /**
     * Optional. Selections are dropped while it is null.
     */
    private OnChapterSelectedListener mChapterListener = null;

    /**
     * Row events arrive here but are ignored. Choosing a chapter goes through the single-check
     * controller instead.
     */
    private OnViewEventListener<Chapter, PlayChapterHolder> chapterListener = new OnViewEventListener<Chapter, PlayChapterHolder>() {
        @Override
        public void onViewEvent(int eventCode, View view, Chapter data, Bundle args, PlayChapterHolder viewHolder, int position, DelegateAdapter adapter) {
        }
    };

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads the same course's chapters.
            loadData();
        }
    };

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.title_pager_chapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's layout_ attributes are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_play_chapter, null);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSrl = findViewById(R.id.swipe_refresh_layout);
        mSrl.setOnRefreshListener(mRefreshListener);

        mRv = findViewById(R.id.recycler_view);
        mAdapter = new SuperAdapter(getContext());
        mAdapter.singleControl().setOnSingleCheckedListener(mSingleListener);
        mRv.setAdapter(mAdapter);

        // Without arguments no course is set, and nothing is loaded.
        if (getArguments() != null) {
            mCourse = getArguments().getParcelable("course");
            loadData();
        }

    }

    /**
     * Holds the delegate the controller last reported. It is kept across reloads so the same
     * chapter can be checked again in the new list.
     */
    private Checkable mLastCheckable = null;
    private SingleController.OnSingleCheckedListener mSingleListener = new SingleController.OnSingleCheckedListener() {
        @Override
        public void onControlStart() {

        }

        @Override
        public void onSingleChecked(Checkable newCheckable, Checkable oldCheckable) {
            // Stored so that the next loadData can mark the matching new delegate as checked.
            mLastCheckable = newCheckable;
            if (mChapterListener != null) {
                // The cast holds because loadData is the only place rows are added, and its parser
                // creates only PlayChapterDelegate instances.
                mChapterListener.onChapterSelected(((PlayChapterDelegate)newCheckable).getSource());
            }
        }

        @Override
        public void onControlStop() {

        }
    };

    /**
     * Requests the chapters of mCourse. A successful body replaces the whole list. A failure or an
     * unsuccessful body only stops the refresh indicator and leaves the old rows in place.
     */
    private void loadData() {
        Api.getService().getMetisChapterList(mCourse.course_id).enqueue(new Callback<Return<List<Chapter>>>() {
            @Override
            public void onResponse(Call<Return<List<Chapter>>> call, Response<Return<List<Chapter>>> response) {
                mSrl.setRefreshing(false);
                final Return<List<Chapter>> rt = response.body();
                if (response.isSuccessful() && rt != null && rt.success) {
                    // Cleared before adding, so a refresh does not duplicate rows.
                    mAdapter.clear().autoNotify();
                    mAdapter.addAll(rt.data, new DelegateParser<Chapter>() {
                        @Override
                        public LayoutImpl parse(DelegateAdapter adapter, Chapter data) {
                            PlayChapterDelegate delegate = new PlayChapterDelegate(data, chapterListener);
                            // Uses the delegate's equals to match the previously checked one. If
                            // nothing matches, the row starts unchecked.
                            delegate.setChecked(delegate.equals(mLastCheckable));
                            return delegate;
                        }
                    }).autoNotify();
                    // Started only after the new rows exist, and before the automatic check below.
                    mAdapter.singleControl().start();
                    // auto-select the first chapter only on wifi
                    if (rt.data != null && !rt.data.isEmpty() && Network.isConnectedWifi(getContext())) {
                        // On wifi, the first row is checked here even if an earlier selection was
                        // restored above.
                        mAdapter.singleControl().check((Checkable) mAdapter.get(0));
                    }
                }
            }

            @Override
            public void onFailure(Call<Return<List<Chapter>>> call, Throwable t) {
                mSrl.setRefreshing(false);
            }
        });
    }

    /**
     * Pass null to stop receiving selections.
     */
    public void setChapterListener(OnChapterSelectedListener listener) {
        this.mChapterListener = listener;
    }

    public interface OnChapterSelectedListener {
        void onChapterSelected(Chapter chapter);
    }

}
