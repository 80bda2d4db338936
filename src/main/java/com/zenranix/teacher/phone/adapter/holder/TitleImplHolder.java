/*
 * Shows a section header whose text comes from the delegate's TitleImpl source, and reports taps
 * on the whole row to the delegate with action code 0. Only the title view is cached, and it is
 * found once in the constructor.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.TitleImplDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;

public class TitleImplHolder extends AbsViewHolder<TitleImplDelegate> {

    private AppCompatTextView title;

    @Override
    public void onBindView(Context context, final TitleImplDelegate delegate, final int position, final DelegateAdapter adapter) {
        title.setText(delegate.getSource().getTitle());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 0 marks a header tap, distinct from the tail row's 1, and the
                // holder, position and adapter are passed along so the listener can act on this
                // row.
                delegate.actionViewEvent(0, v, TitleImplHolder.this, position, adapter);
            }
        });
    }

    public TitleImplHolder(View itemView) {
        super(itemView);

        title = findViewById(R.id.title);
    }
}
