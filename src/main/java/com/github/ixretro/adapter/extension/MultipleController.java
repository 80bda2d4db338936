/*
 * Lets any number of the Checkable rows of a DelegateAdapter be checked between start() and
 * stop(). It keeps no list of its own: every query rescans the adapter through getItemCount and
 * get(i), so a SuperAdapter's extra row counts when it is Checkable. check toggles one row,
 * redraws the whole adapter and then tells the listener. stop unchecks every row and redraws.
 */
package com.github.ixretro.adapter.extension;

import com.github.ixretro.adapter.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

/** Any number of checked Checkable rows; check(...) toggles one. */
public class MultipleController {

    public interface OnMultipleCheckedListener {
        void onControlStart();

        void onCheckChanged(Checkable checkable, boolean isAllChecked);

        void onAllChecked(List<Checkable> checkables);

        void onAllUnchecked(List<Checkable> checkables);

        void onControlStop();
    }

    private final DelegateAdapter adapter;
    private OnMultipleCheckedListener listener;
    /**
     * check does nothing unless this is true.
     */
    private boolean started;

    public MultipleController(DelegateAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnMultipleCheckedListener(OnMultipleCheckedListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        if (listener != null) {
            listener.onControlStart();
        }
    }

    public void stop() {
        started = false;
        // Every Checkable row is cleared, not only those checked while started.
        for (Checkable c : checkables()) {
            c.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onControlStop();
        }
    }

    private List<Checkable> checkables() {
        List<Checkable> list = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.get(i) instanceof Checkable) {
                list.add((Checkable) adapter.get(i));
            }
        }
        return list;
    }

    public List<Checkable> getAllCheckedOnes() {
        List<Checkable> list = new ArrayList<>();
        for (Checkable c : checkables()) {
            if (c.isChecked()) {
                list.add(c);
            }
        }
        return list;
    }

    public int getCheckedCount() {
        // Rescans the adapter on each call, so the cost grows with the number of rows.
        return getAllCheckedOnes().size();
    }

    public boolean hasCheckedOnes() {
        return getCheckedCount() > 0;
    }

    public void check(Checkable checkable) {
        // Calls made before start() or after stop() are ignored, and so is a null row.
        if (!started || checkable == null) {
            return;
        }
        checkable.setChecked(!checkable.isChecked());
        adapter.notifyDataSetChanged();
        if (listener != null) {
            List<Checkable> all = checkables();
            List<Checkable> checked = getAllCheckedOnes();
            // isAllChecked is true only when every Checkable row is checked: 3 of 3 gives true, 2
            // of 3 gives false.
            listener.onCheckChanged(checkable, checked.size() == all.size());
            // With no Checkable rows at all, both sizes are 0, so onAllChecked fires with an empty
            // list; onAllUnchecked receives every Checkable row, not only the changed one.
            if (checked.size() == all.size()) {
                listener.onAllChecked(checked);
            } else if (checked.isEmpty()) {
                listener.onAllUnchecked(all);
            }
        }
    }
}
