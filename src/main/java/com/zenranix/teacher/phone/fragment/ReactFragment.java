/*
 * Base fragment that mounts a React Native component in a new ReactRootView each time its view is
 * created and unmounts it when that view is destroyed. Subclasses only name the component.
 */
package com.zenranix.teacher.phone.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactRootView;

/**
 * Hosts the React Native component named by getMainComponentName in a ReactRootView.
 */
public abstract class ReactFragment extends Fragment {
    private ReactRootView mReactRootView;

    public abstract String getMainComponentName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mReactRootView = new ReactRootView(getContext());
        // The activity's Application must implement ReactApplication, or this cast throws. No
        // initial props are passed.
        mReactRootView.startReactApplication(
                ((ReactApplication) getActivity().getApplication()).getReactNativeHost().getReactInstanceManager(),
                getMainComponentName(), null);
        return mReactRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the mount in onCreateView, so a recreated view gets a freshly started
        // root.
        mReactRootView.unmountReactApplication();
    }
}
