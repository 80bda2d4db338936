/*
 * Base fragment that gives subclasses several shared helpers. Every enter and exit fades. A params
 * bundle can be set from outside, and view lookups throw before the view exists or after it is
 * destroyed. It also shows plain alert dialogs and a waiting mask built from the same layout as
 * the activity's but held as its own view, so this fragment's dismiss removes only its own mask.
 * Child fragments are shown one per container through the child fragment manager and tracked in a
 * map. The inherited alive flag follows the view: true after onViewCreated and false after
 * onDestroyView.
 */
package com.wellero.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.util.HashMap;

public class BaseFragment extends com.github.ixretro.starter.fragment.BaseFragment {

    private static final String TAG = "BaseFragment";

    /**
     * A plain field set through setParams, apart from getArguments, so it lives only as long as
     * this instance.
     */
    private Bundle mParams;

    private View mWaitingMask = null;

    private HashMap<Integer, Fragment> mFragmentMap = new HashMap<>();

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            return AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        }
        return AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFragmentMap.clear();
    }

    public void setParams (Bundle params) {
        mParams = params;
    }

    public Bundle getParams () {
        return mParams;
    }

    /**
     * Usable only while the view exists; before onCreateView returns or after onDestroyView it
     * throws IllegalStateException.
     */
    public <T extends View> T findViewById (@IdRes int viewId) {
        if (getView() == null) {
            throw new IllegalStateException("call this after onCreateView");
        }
        return getView().findViewById(viewId);
    }

    public <T extends View> T findViewWithTag (Object tag) {
        if (getView() == null) {
            throw new IllegalStateException("call this after onCreateView");
        }
        return getView().findViewWithTag(tag);
    }

    public void showAlertDialog (CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.show();
    }

    public void showAlertDialog (@StringRes int messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(messageId);
        builder.show();
    }

    /**
     * 全屏等待窗口
     */
    public void showWaitingMask () {
        // A detached fragment has no activity to hold the mask, so it returns without showing
        // anything.
        if (getActivity() == null) {
            return;
        }
        if (mWaitingMask == null) {
            mWaitingMask = LayoutInflater.from(getActivity()).inflate(R.layout.layout_waiting_mask, null);
            mWaitingMask.setClickable(true);
        }
        // Added to the host activity's content view, so the mask covers the whole screen, not only
        // this fragment.
        View contentView = getActivity().findViewById(android.R.id.content);
        if (contentView instanceof FrameLayout) {
            FrameLayout rootView = (FrameLayout)contentView;
            if (rootView.indexOfChild(mWaitingMask) < 0) {
                rootView.addView(mWaitingMask);
            }
        }
    }

    public void dismissWaitingMask () {
        // Returns early when detached or when the mask was never created.
        if (getActivity() == null || mWaitingMask == null) {
            return;
        }
        View contentView = getActivity().findViewById(android.R.id.content);
        if (contentView instanceof FrameLayout) {
            FrameLayout rootView = (FrameLayout)contentView;
            if (rootView.indexOfChild(mWaitingMask) >= 0) {
                rootView.removeView(mWaitingMask);
            }
        }
    }

    public boolean showFragment (Fragment fragment, @IdRes int containerViewId) {
        if (fragment == null) {
            return false;
        }
        // The tag defaults to the fragment's simple class name, as in the activity's overload.
        return showFragment(fragment, containerViewId, fragment.getClass().getSimpleName());
    }

    public boolean showFragment (Fragment fragment, @IdRes int containerViewId, String tag) {
        if (fragment == null) {
            return false;
        }

        final Fragment showingFragment = getShowingFragment(containerViewId);

        if (fragment == showingFragment) {
            return true;
        }
        // Uses the child fragment manager, so containerViewId must be a view inside this
        // fragment's layout.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (showingFragment != null) {
            transaction.hide(showingFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
        // Applied synchronously, and it throws if this fragment's state has already been saved.
        transaction.commitNow();
        Fragment old = mFragmentMap.put(containerViewId, fragment);
        return true;
    }

    @Nullable
    public Fragment getShowingFragment (@IdRes int containerViewId) {
        // Returns null for a container that showFragment has never been used on.
        return mFragmentMap.get(containerViewId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Alive tracks the view lifetime, so it turns false in onDestroyView even while the
        // fragment instance itself remains.
        setAlive(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setAlive(false);
    }
}
