/*
 * The shared base for homework presenters. It holds the view, the course and one RecycledViewPool.
 * In onCreated it creates the adapter, attaches it to the view's RecyclerView, and then fetches
 * homework groups for the current class. When the reply arrives, it stops the refresh spinner and
 * appends one group-collection delegate. All other lifecycle hooks do nothing.
 */
package com.zenranix.teacher.phone.mvp.homework;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenranix.teacher.phone.adapter.delegate.HomeworkGroupCollectionDelegate;
import com.zenranix.teacher.phone.adapter.delegate.TailDelegate;
import com.zenranix.teacher.phone.adapter.holder.HomeworkGroupCollectionHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.wellero.base.api.Api;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.manager.ScheduleManager;
import com.wellero.base.model.Course;
import com.wellero.base.model.HomeworkGroup;
import com.wellero.base.model.Return;
import com.wellero.base.mvp.PresenterImpl;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class HomeworkPresenter implements PresenterImpl<HomeworkView> {

    private Course mCourse = null;

    private HomeworkView mView = null;

    private SuperAdapter<TailDelegate, TailDelegate> mAdapter = null;

    /**
     * One pool is handed to every collection delegate this presenter or its subclasses create, so
     * their nested lists can share recycled view holders.
     */
    private RecyclerView.RecycledViewPool mPool = null;

    /**
     * Passed to the group-collection delegate; every event it sends is ignored.
     */
    private OnViewEventListener<List<HomeworkGroup>, HomeworkGroupCollectionHolder> mListener
            = new OnViewEventListener<List<HomeworkGroup>, HomeworkGroupCollectionHolder>() {
        @Override
        public void onViewEvent(int eventCode, View view, List<HomeworkGroup> source, Bundle extra, HomeworkGroupCollectionHolder holder, int position, DelegateAdapter adapter) {

        }
    };

    public HomeworkPresenter(HomeworkView view, Course course) {
        mView = view;
        mCourse = course;
        mPool = new RecyclerView.RecycledViewPool();
    }

    public Course getCourse() {
        return mCourse;
    }

    public DelegateAdapter getAdapter() {
        return mAdapter;
    }

    public RecyclerView.RecycledViewPool getPool() {
        return mPool;
    }

    @Override
    public void onCreate(Bundle savedInstance) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreated(Bundle savedInstance) {

        // The adapter is built here, not in the constructor, because it needs the view's
        // RecyclerView context; getAdapter() returns null until onCreated has run.
        mAdapter = new SuperAdapter<>(getView().getRecyclerView().getContext());

        getView().getRecyclerView().setAdapter(mAdapter);

        // The fetch must come after setAdapter, because its callback adds rows to mAdapter.
        getCourseHomeworks();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public HomeworkView getView() {
        return mView;
    }

    public void getCourseHomeworks() {
        com.wellero.base.model.Class clz = ScheduleManager.getInstance().getCurrentClass();

        final int type = 6173;
        // Asks for the first page (page 0) with at most 20 groups, using the fixed type value
        // above.
        final int page = 0, limit = 20;
        Call<Return<List<HomeworkGroup>>> f = Api.getService()
                .getHomeworkByCourse(AccountManager.getInstance().getAdmin().admin_id, clz.class_id, type, limit, page);
        f.enqueue(new Callback<Return<List<HomeworkGroup>>>() {
            @Override
            public void onResponse(Call<Return<List<HomeworkGroup>>> call, Response<Return<List<HomeworkGroup>>> response) {
                // The spinner is stopped before the body is checked, so an empty or failed reply
                // still clears it.
                if (getView().getSwipeRefreshLayout().isRefreshing()) {
                    getView().getSwipeRefreshLayout().setRefreshing(false);
                }
                Return<List<HomeworkGroup>> wrap = response.body();
                // Retrofit gives a null body for non-2xx replies; in that case nothing is added.
                if (wrap == null) {
                    return;
                }
                // The class name shown is read again here, so it is the class that is current when
                // the reply arrives.
                com.wellero.base.model.Class cls = ScheduleManager.getInstance().getCurrentClass();
                HomeworkGroupCollectionDelegate delegate =
                        new HomeworkGroupCollectionDelegate(wrap.data, cls.name, mPool, mListener);
                // Each call appends another delegate, and nothing here removes earlier ones.
                mAdapter.add(delegate)
                        .autoNotify();
            }

            @Override
            public void onFailure(Call<Return<List<HomeworkGroup>>> call, Throwable t) {
                if (getView().getSwipeRefreshLayout().isRefreshing()) {
                    getView().getSwipeRefreshLayout().setRefreshing(false);
                }
                // A failure is only logged; the list is left as it was.
                t.printStackTrace();
            }
        });
    }
}
