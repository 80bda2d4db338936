/*
 * Base for pager pages, making every subclass supply its own title.
 */
package com.wellero.base.fragment;

import android.content.Context;

import com.wellero.base.BaseFragment;

public abstract class PagerFragment extends BaseFragment {
    @Override
    public abstract CharSequence getTitle(Context context);
}
