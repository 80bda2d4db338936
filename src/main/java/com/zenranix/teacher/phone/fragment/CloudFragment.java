/*
 * Builds a tabbed pager of category pages once the category list arrives. onViewCreated requests
 * the local categories, and on a successful Return it installs a CatAdapter and links the
 * TabLayout to the ViewPager. Each page is a new subclass-supplied CloudCatFragment given its
 * Filter. The first tab is the default filter, followed by the server's items in order. On failure
 * or an unsuccessful response no adapter is set, so the pager stays empty.
 */
package com.zenranix.teacher.phone.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.wellero.base.api.Api;
import com.wellero.base.fragment.PagerFragment;
import com.wellero.base.model.Filter;
import com.wellero.base.model.FilterGroup;
import com.wellero.base.model.Return;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CloudFragment<T extends CloudCatFragment> extends PagerFragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Called each time the pager needs a page, so it should return a new instance on every call
     * rather than a shared one.
     */
    public abstract T newFragment();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cloud, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);

        Api.getService().getLocalCategories().enqueue(new Callback<Return<FilterGroup>>() {
            @Override
            public void onResponse(Call<Return<FilterGroup>> call, Response<Return<FilterGroup>> response) {
                Return<FilterGroup> rt = response.body();
                if (!response.isSuccessful() || rt == null || !rt.success) {
                    return;
                }

                // The child fragment manager makes the page fragments belong to this fragment
                // rather than to the activity.
                mViewPager.setAdapter(new CatAdapter(getChildFragmentManager(), rt.data));
                mTabLayout.setupWithViewPager(mViewPager);
            }

            @Override
            public void onFailure(Call<Return<FilterGroup>> call, Throwable t) {
            }
        });
    }

    private class CatAdapter extends FragmentStatePagerAdapter {

        private List<Filter> mFilters = new ArrayList<>();

        public CatAdapter(FragmentManager fm, FilterGroup filterGroup) {
            super(fm);
            // Position 0 is reserved for Filter.getDefault, so server item i sits at position i +
            // 1. For example, three server items give a getCount() of 4.
            mFilters.add(Filter.getDefault(getContext()));
            mFilters.addAll(Arrays.asList(filterGroup.items));
        }

        @Override
        public Fragment getItem(int position) {
            T fragment = newFragment();
            fragment.setFilter(mFilters.get(position));
            return fragment;
        }

        @Override
        public int getCount() {
            return mFilters.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mFilters.get(position).name;
        }
    }
}
