/*
 * Pages through a fixed set of fragments supplied at construction. Each page title comes from that
 * fragment's getTitle, called with the stored context.
 */
package com.zenranix.teacher.phone.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.github.ixretro.starter.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VpAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mPagerFragmentList = null;
    private Context mCtx;

    public VpAdapter(Context ctx, FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm);
        mCtx = ctx;
        // Elements are copied into a new list, so later changes to the caller's list or array do
        // not change the pages.
        mPagerFragmentList = new ArrayList<>();
        mPagerFragmentList.addAll(fragmentList);
    }

    public VpAdapter(Context ctx, FragmentManager fm, BaseFragment[] fragmentArray) {
        this(ctx, fm, Arrays.asList(fragmentArray));
    }

    @Override
    public BaseFragment getItem(int i) {
        // Returns the same fragment instance for a given position every time.
        return mPagerFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return mPagerFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return getItem(position).getTitle(mCtx);
    }

}
