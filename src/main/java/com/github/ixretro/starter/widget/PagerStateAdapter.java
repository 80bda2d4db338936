/*
 * Fragment state pager adapter that remembers which fragment sits at each position while that
 * fragment is live. instantiateItem records the fragment in a sparse array and destroyItem removes
 * it. This lets getFragmentAt reach on-screen pages, while subclasses supply new fragments through
 * getItem.
 */
package com.github.ixretro.starter.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

public abstract class PagerStateAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    private SparseArrayCompat<T> registeredFragments = new SparseArrayCompat<>();

    public PagerStateAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public T instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment it already holds instead of calling getItem. The
        // unchecked cast assumes that every page is of type T.
        T fragment = (T) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        registeredFragments.remove(position);
    }

    /**
     * Returns null for positions that are not currently instantiated, or that have been destroyed.
     */
    public T getFragmentAt (int position) {
        return registeredFragments.get(position);
    }

    @Override
    public abstract T getItem(int position);
}
