/*
 * Builds the dialog as an AlertDialog from a builder that subclasses fill in onApplyDialogOptions.
 * Once the activity is created, it places the fragment's own view from onCreateView into that
 * dialog. Liveness for ILife follows the view: true from onViewCreated until onDestroyView starts.
 */
package com.github.ixretro.starter.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.github.ixretro.starter.ILife;

/**
 * Shows the view from onCreateView inside an AlertDialog; subclasses add title and buttons in
 * onApplyDialogOptions.
 */
public class BaseDialogFragment extends DialogFragment implements ILife {

    private boolean alive = false;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached to a context.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        onApplyDialogOptions(builder);
        return builder.create();
    }

    public void onApplyDialogOptions(AlertDialog.Builder builder) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run here, so the view exists if the subclass made one; a
        // fragment without a view, or one with no dialog, keeps the dialog exactly as the builder
        // made it.
        View view = getView();
        if (view != null && getDialog() != null) {
            getDialog().setView(view);
        }
    }

    /**
     * Narrowed to AlertDialog, the type onCreateDialog builds; null while no dialog exists.
     */
    @Override
    public AlertDialog getDialog() {
        return (AlertDialog) super.getDialog();
    }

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

    /** The view of onCreateView; throws if it is not created yet or already destroyed. */
    @NonNull
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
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
