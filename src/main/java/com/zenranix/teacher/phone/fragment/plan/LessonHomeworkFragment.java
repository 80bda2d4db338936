/*
 * Shows a course's homework tab as a swipe-to-refresh list whose loading and display are driven by
 * a HomeworkPresenter. The fragment only inflates the layout, finds the two views and builds the
 * presenter; the presenter then reads the views back through the HomeworkView getters, and each
 * refresh gesture is forwarded to it.
 */
package com.zenranix.teacher.phone.fragment.plan;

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
import com.zenranix.teacher.phone.mvp.Presenters;
import com.zenranix.teacher.phone.mvp.homework.HomeworkPresenter;
import com.zenranix.teacher.phone.mvp.homework.HomeworkView;
import com.wellero.base.BaseActivity;
import com.wellero.base.fragment.PagerFragment;
import com.wellero.base.model.Course;

public class LessonHomeworkFragment extends PagerFragment implements HomeworkView {

    private HomeworkPresenter mPresenter = null;

    private RecyclerView mRv = null;
    private SwipeRefreshLayout mSrl = null;

    /**
     * Reads mPresenter only when a refresh fires, which relies on onViewCreated having already
     * built the presenter.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPresenter.getCourseHomeworks();
        }
    };

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.title_menu_home_work);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lesson_homework, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSrl = view.findViewById(R.id.swipe_refresh_layout);
        mSrl.setOnRefreshListener(mRefreshListener);

        // Both views are looked up before the presenter is built, so the getters below already
        // return them once the presenter starts.
        mRv = view.findViewById(R.id.recycler_view);

        // The Course must be in the params under "course"; the saved state goes on to the
        // presenter so it can restore itself.
        mPresenter = Presenters.getHomeworkPresenter(this, (Course) getParams().getParcelable("course"));
        mPresenter.onCreated(savedInstanceState);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRv;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSrl;
    }

    @Override
    public BaseActivity getBaseActivity() {
        // The host activity must be a BaseActivity or this cast fails; it returns null while the
        // fragment is detached.
        return (BaseActivity) getActivity();
    }
}
