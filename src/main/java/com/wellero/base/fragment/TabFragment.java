/*
 * Wraps subclass content in a shared layout that has a toolbar. onViewCreated inflates
 * fragment_tab and puts the view from onCreateContentView into its content container. It then sets
 * up the toolbar: the navigation listener, an optional centred custom view from
 * onCreateToolbarView, and a title from getTitleRes. Subclasses override these hooks, and the
 * default of 0 turns the custom view and title off.
 */
package com.wellero.base.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellero.base.BaseFragment;
import com.wellero.base.R;

public abstract class TabFragment extends BaseFragment {

    private Toolbar mTb;

    /**
     * Holds a listener set before the toolbar exists, so onViewCreated can apply it later.
     */
    private View.OnClickListener mNavListener = null;

    public abstract View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                             @Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout fragmentContainer = findViewById(R.id.content_view);
        View fragmentView = onCreateContentView(getLayoutInflater(), fragmentContainer, savedInstanceState);
        // Subclasses must return a view; null fails at once and the error names the subclass.
        if(fragmentView == null){
            throw new IllegalStateException(getClass().getName() + " onCreateContentView return null");
        }
        fragmentContainer.addView(fragmentView);

        mTb = findViewById(R.id.toolbar);

        setNavigationOnClickListener(mNavListener);

        // A positive value is taken as a layout id; it is read twice, so the override should
        // return the same value each time.
        if (onCreateToolbarView() > 0) {
            View toolbarContentView = getLayoutInflater().inflate(onCreateToolbarView(), null, false);
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                    Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            mTb.addView(toolbarContentView, params);
        }

        mTb.setTitle(getTitle());
    }

    public Toolbar getToolbar() {
        return mTb;
    }

    public CharSequence getTitle() {
        // The default id of 0 gives a null title.
        if (getTitleRes() > 0) {
            return getString(getTitleRes());
        }
        return null;
    }

    /**
     * Can be called before or after the view is created: it always stores the listener and applies
     * it only once the toolbar exists.
     */
    public void setNavigationOnClickListener(View.OnClickListener listener){
        mNavListener = listener;
        if (mTb != null) {
            mTb.setNavigationOnClickListener(listener);
        }
    }

    @StringRes
    public int getTitleRes() {
        return 0;
    }

    @LayoutRes
    public int onCreateToolbarView() {
        return 0;
    }
}
