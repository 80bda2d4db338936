/*
 * Binds the trailing plus item of a list. It shows nothing from its data and only turns a tap into
 * event code 1 on its delegate, carrying this holder, its position and its adapter.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.view.View;

import com.zenranix.teacher.phone.adapter.delegate.PlusTailDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;

public class PlusTailHolder extends AbsViewHolder<PlusTailDelegate> {

    public PlusTailHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(Context context, final PlusTailDelegate plusTailDelegate, final int position, final DelegateAdapter adapter) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                plusTailDelegate.actionViewEvent(1, view, PlusTailHolder.this, position, adapter);
            }
        });
    }
}
