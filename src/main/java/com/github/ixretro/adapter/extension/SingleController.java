/*
 * Keeps at most one Checkable row of a DelegateAdapter checked once start() has run. check
 * unchecks the rows found checked, checks the given row, redraws the adapter and reports both the
 * new and the previous row.
 */
package com.github.ixretro.adapter.extension;

import com.github.ixretro.adapter.DelegateAdapter;

/** One checked Checkable row at a time. */
public class SingleController {

    public interface OnSingleCheckedListener {
        void onControlStart();

        void onSingleChecked(Checkable newCheckable, Checkable oldCheckable);

        void onControlStop();
    }

    private final DelegateAdapter adapter;
    private OnSingleCheckedListener listener;
    private boolean started;

    public SingleController(DelegateAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnSingleCheckedListener(OnSingleCheckedListener listener) {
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

    public void check(Checkable checkable) {
        // Checking a row that is already checked is ignored, so a row cannot be unchecked through
        // this method.
        if (!started || checkable == null || checkable.isChecked()) {
            return;
        }
        Checkable old = null;
        // Every row is scanned; if several were checked, all are cleared and old is the last one
        // found.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.get(i) instanceof Checkable && ((Checkable) adapter.get(i)).isChecked()) {
                old = (Checkable) adapter.get(i);
                old.setChecked(false);
            }
        }
        checkable.setChecked(true);
        adapter.notifyDataSetChanged();
        if (listener != null) {
            // old is null when no row was checked before.
            listener.onSingleChecked(checkable, old);
        }
    }
}
