package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenranix.teacher.phone.adapter.delegate.ChapterDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.extension.SuperAdapter;

/**
 * Row of the delegate generation for a ChapterDelegate (layout_chapter): the chapter's title; a tap
 * checks it while the adapter's multiple control runs, a long tap hands event 1 to the listener.
 */
public class ChapterRowHolder extends AbsViewHolder<ChapterDelegate> {

    public ChapterRowHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(Context context, ChapterDelegate delegate, int position, DelegateAdapter adapter) {
        ((TextView) itemView).setText(delegate.getSource().title);
        itemView.setSelected(delegate.isChecked());
        itemView.setOnClickListener(v -> {
            if (adapter instanceof SuperAdapter && ((SuperAdapter) adapter).multipleControl().isStarted()) {
                ((SuperAdapter) adapter).multipleControl().check(delegate);
            }
        });
        itemView.setOnLongClickListener(v -> {
            delegate.actionViewEvent(1, v, this, position, adapter);
            return true;
        });
    }
}
