package com.github.ixretro.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Returned by the content operations of the adapters: the change is made already, autoNotify()
 * tells the RecyclerView about it with the fitting notify call.
 */
public class AutoNotify {

    private final RecyclerView.Adapter adapter;
    private final Runnable notify;

    public AutoNotify(RecyclerView.Adapter adapter, Runnable notify) {
        this.adapter = adapter;
        this.notify = notify;
    }

    public void autoNotify() {
        notify.run();
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
}
