/*
 * Lets an AbsAdapter list the items of one Group. Item lookup, index and count all pass straight
 * to the group, which setGroup can swap at any time.
 */
package com.github.ixretro.starter.adapter.card;

import android.content.Context;

import com.github.ixretro.adapter.AbsAdapter;
import com.github.ixretro.adapter.LayoutImpl;
import com.github.ixretro.starter.adapter.expandable.Group;

public class CardAdapter extends AbsAdapter {

    private Group mGroup;

    public CardAdapter (Context context, Group group) {
        this(context);
        mGroup = group;
    }

    public CardAdapter (Context context) {
        super(context);
        // With no group, getItem, index and getItemCount fail until setGroup supplies one.
        mGroup = null;
    }

    @Override
    public LayoutImpl getItem(int position) {
        return mGroup.get(position);
    }

    @Override
    public int index(LayoutImpl item) {
        return mGroup.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return mGroup.size();
    }

    public void setGroup (Group group) {
        mGroup = group;
    }
}
