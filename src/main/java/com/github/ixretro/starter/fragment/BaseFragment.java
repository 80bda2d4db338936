package com.github.ixretro.starter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.github.ixretro.starter.ILife;

/** Fragment that is alive while its view exists, with a pager title and a back-press hook. */
public class BaseFragment extends Fragment implements ILife {

    private boolean alive = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        alive = true;
    }

    @Override
    public void onDestroyView() {
        alive = false;
        super.onDestroyView();
    }

    @Override
    public boolean isAlive() {
        return alive;
    }

    @Override
    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    /** The view of onCreateView; throws if it is not created yet or already destroyed. */
    @NonNull
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    /** The title a pager shows for this fragment. */
    public CharSequence getTitle(Context context) {
        return null;
    }

    /** Returns true when the fragment consumed the back press. */
    public boolean onBackPress() {
        return false;
    }
}
