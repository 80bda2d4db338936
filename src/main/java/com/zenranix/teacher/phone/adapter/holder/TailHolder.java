/*
 * Renders the list's trailing row, which shows either a progress bar or a message depending on the
 * delegate's loading flag, and forwards taps to the delegate. Both visibility lines read the same
 * isLoading() result, so exactly one of the two views is visible. The message text from
 * getSource() is set even while it is hidden, so it is already in place when loading ends.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.TailDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;

public class TailHolder extends AbsViewHolder<TailDelegate> {

    private ProgressBar loadingBar;
    private AppCompatTextView msgTv;

    @Override
    public void onBindView(final Context context, final TailDelegate tailDelegate, final int position, final DelegateAdapter adapter) {
        loadingBar.setVisibility(tailDelegate.isLoading() ? View.VISIBLE : View.GONE);
        msgTv.setVisibility(tailDelegate.isLoading() ? View.GONE : View.VISIBLE);
        msgTv.setText(tailDelegate.getSource());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 1 is what the delegate's listener receives for a tail tap, together
                // with this holder, the bound position and the adapter.
                tailDelegate.actionViewEvent(1, v, TailHolder.this, position, adapter);
            }
        });
    }

    public TailHolder(View itemView) {
        super(itemView);
        loadingBar = findViewById(R.id.tail_pb);
        msgTv = findViewById(R.id.tail_msg);
    }
}
