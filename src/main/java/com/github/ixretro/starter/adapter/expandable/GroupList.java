/*
 * Flattens a list of groups into one run of items for an adapter, where the flat position runs
 * through each group in list order. getItem and isGroupIndex both walk the groups from the start,
 * so each call costs time in proportion to the number of groups.
 */
package com.github.ixretro.starter.adapter.expandable;

import com.github.ixretro.adapter.LayoutImpl;

import java.util.LinkedList;

public class GroupList extends LinkedList<Group> {

    /**
     * Keeps the half-open range [left, right) of flat positions covered by the current group. With
     * group sizes 3 and 2, position 4 falls in [3, 5) and returns the second group's item at index
     * 1. Negative or too-large positions return null.
     */
    public LayoutImpl getItem (int position) {
        int left = 0;
        int right = 0;

        for (Group group : this) {
            right = left + group.size();
            if (position >= left && position < right) {
                return group.get(position - left);
            }
            left = right;
        }

        return null;
    }

    public int getItemCount() {
        int count = 0;
        for (Group group : this) {
            count += group.size();
        }
        return count;
    }

    /**
     * True when the index is the first item of some group. With sizes 3 and 2, index 3 gives i = 0
     * when the second group is reached, so it returns true.
     */
    public boolean isGroupIndex (int index) {
        if (index < 0 || index >= getItemCount()) {
            return false;
        }
        int i = index;
        for (Group group : this) {
            if (i == 0) {
                return true;
            }
            i -= group.size();
        }
        return false;
    }
}
