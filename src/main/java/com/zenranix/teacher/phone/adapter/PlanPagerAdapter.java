/*
 * Pages through an array of filters, one fragment per filter, and uses each filter's name as the
 * page title. Subclasses build each fragment in getFragmentItem. The count stays 0 until
 * setFilters supplies an array.
 */
package com.zenranix.teacher.phone.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.wellero.base.model.Filter;

public abstract class PlanPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    private Filter[] mFilters = null;

    public PlanPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return getFragmentItem(position, mFilters[position]);
    }

    public abstract T getFragmentItem(int position, Filter filter);

    /**
     * Stores the array as given without notifying the pager, which ViewPager needs when the page
     * count changes. The getItem and getPageTitle methods index into this array by position.
     */
    public void setFilters(Filter[] filters) {
        mFilters = filters;
    }

    @Override
    public int getCount() {
        if (mFilters == null) {
            return 0;
        }
        return mFilters.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mFilters[position].name;
    }
}
