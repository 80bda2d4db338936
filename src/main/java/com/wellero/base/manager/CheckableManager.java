/*
 * Keeps one static selection session, created by requestSource, which also starts an activity for
 * the requested source type. check and addCheck report each change, with the item's index and the
 * list size, to the check listener, which must be set first. finish hands a copy of the list to
 * the source listener, then cancel clears the state and the static instance.
 */
package com.wellero.base.manager;

import android.content.Context;
import android.content.Intent;

import com.wellero.base.adapter.Checkable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CheckableManager {

    public static final int SOURCE_METIS = 0x00;
    public static final int SOURCE_MATERIAL = 0x01;

    private static CheckableManager sManger = null;

    /**
     * If a session already exists, the passed listener is ignored and the existing manager is
     * returned with its uuid and list. The activity is started on every call.
     */
    public static synchronized CheckableManager requestSource(Context context, int source, OnSourceListener onFinishListener) {
        if (sManger == null) {
            sManger = new CheckableManager(UUID.randomUUID().toString());
            sManger.setOnSourceListener(onFinishListener);
        }
        Intent vdoIt = new Intent("com.aldezo.action.ACTION_GET_METIS_RESOURCE");
        vdoIt.putExtra("type", source);
        context.startActivity(vdoIt);
        return sManger;
    }

    public static CheckableManager current() {
        return sManger;
    }

    private OnCheckChangedListener mCheckListener = null;
    private OnSourceListener mSourceListener = null;

    private List<Checkable> mCheckableList = new ArrayList<>();
    private String uuid;

    private CheckableManager(String _uuid) {
        uuid = _uuid;
    }

    /**
     * Toggles membership by equality. Checking a third item into a list of two reports position 2
     * and size 3. Unchecking the first of three items reports position 0 and size 2.
     */
    public void check(Checkable checkable) {
        int position;
        if (isChecked(checkable)) {
            position = mCheckableList.indexOf(checkable);
            mCheckableList.remove(checkable);
        } else {
            mCheckableList.add(checkable);
            position = mCheckableList.indexOf(checkable);
        }
        mCheckListener.onCheckChanged(checkable, isChecked(checkable), position, mCheckableList.size(), uuid);

    }

    /**
     * An equal item already in the list is not added again; instead the stored item is marked
     * checked and its index is reported.
     */
    public void addCheck(Checkable checkable) {
        if (!checkable.isChecked()) {
            checkable.setChecked(true);
        }
        int index = mCheckableList.indexOf(checkable);
        if (mCheckableList.contains(checkable)) {
            Checkable c = mCheckableList.get(index);
            c.setChecked(true);
        } else {
            mCheckableList.add(checkable);
            index = mCheckableList.size() - 1;
        }
        mCheckListener.onCheckChanged(checkable, isChecked(checkable), index, mCheckableList.size(), uuid);
    }

    public boolean isChecked(Checkable checkable) {
        return mCheckableList.contains(checkable);
    }

    public void finish() {
        // A copy is passed because cancel clears the list straight after.
        mSourceListener.onFinish(new ArrayList<>(mCheckableList));
        cancel();
    }

    public void cancel() {
        mCheckableList.clear();
        mCheckListener = null;
        mSourceListener = null;
        sManger = null;
    }

    public void setOnCheckChangedListener(OnCheckChangedListener mCheckListener) {
        this.mCheckListener = mCheckListener;
    }

    public void setOnSourceListener(OnSourceListener mSourceListener) {
        this.mSourceListener = mSourceListener;
    }

    public interface OnCheckChangedListener {
        /**
         * checkable checked or unchecked.
         * @param position index of the checkable in the checked list
         * @param uuid unique id
         */
        void onCheckChanged(Checkable checkable, boolean isChecked, int position, int size, String uuid);
    }

    public interface OnSourceListener {
        void onFinish(List<Checkable> checkableList);
    }
}
