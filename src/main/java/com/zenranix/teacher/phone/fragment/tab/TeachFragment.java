/*
 * Hosts the teaching tab: a ViewPager holding a schedule page and a cloud-classroom page, with a
 * TabLayout bound to it. onViewCreated builds a private presenter and passes its fragment list to
 * the adapter. It then links the tabs to the pager and lets the presenter finish its setup.
 */
package com.zenranix.teacher.phone.fragment.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.VpAdapter;
import com.zenranix.teacher.phone.fragment.CloudClassRoomFragment;
import com.zenranix.teacher.phone.fragment.TeachScheFragment;
import com.zenranix.teacher.phone.mvp.AbsTeachPresenter;
import com.github.ixretro.starter.fragment.BaseFragment;
import com.wellero.base.fragment.TabFragment;
import com.wellero.base.mvp.ViewImpl;

import java.util.ArrayList;
import java.util.List;

public class TeachFragment  extends TabFragment implements ViewImpl<AbsTeachPresenter> {

    private AbsTeachPresenter mPresenter ;

    private ViewPager mVp ;

    private TabLayout mTl ;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTl = findViewById(R.id.toolbar_tab_layout);
        // A new presenter, and so a new fragment list, is created on every view creation.
        mPresenter = new TeacherPresenter(this);

        List<BaseFragment> fragments = mPresenter.getmFragments();
        mVp = findViewById(R.id.teach_view_pager);
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        VpAdapter adapter = new VpAdapter(getContext(), getChildFragmentManager(), fragments);
        mVp.setAdapter(adapter);

        // This is called after the adapter is set so that the tabs are built from its pages.
        mTl.setupWithViewPager(mVp);

        // The presenter's own setup runs last, once the pager exists.
        mPresenter.onCreated(savedInstanceState);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teach , null , true) ;
    }

    @Override
    public int onCreateToolbarView() {
        return R.layout.layout_tab_layout;
    }

    private class TeacherPresenter extends AbsTeachPresenter {

        List<BaseFragment> mFragments = new ArrayList<>();

        public TeacherPresenter(TeachFragment fragment) {
            super(fragment);
        }

        @Override
        public List<BaseFragment> getmFragments() {
            // The empty check makes repeated calls return the same two fragments instead of adding
            // duplicates; their order sets the tab order.
            if (mFragments.isEmpty()) {
                mFragments.add(new TeachScheFragment());
                mFragments.add(new CloudClassRoomFragment());
            }
            return mFragments;
        }

        @Override
        public void onCreated(Bundle savedInstanceState) {
            super.onCreated(savedInstanceState);
        }
    }
}
