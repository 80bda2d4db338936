/*
 * Tracks ILife liveness for a bottom sheet dialog fragment: alive turns true once onViewCreated
 * runs and false as onDestroyView starts. Callbacks that check isAlive, such as SafeCallback,
 * therefore stop reporting once the view is gone.
 */
package com.github.ixretro.starter.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

import com.github.ixretro.starter.ILife;

/** Bottom sheet dialog fragment that is alive while its view exists. */
public class BaseBottomDialogFragment extends BottomSheetDialogFragment implements ILife {

    private boolean alive = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        alive = true;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so nothing sees the fragment as alive while its view is torn down.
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
}
