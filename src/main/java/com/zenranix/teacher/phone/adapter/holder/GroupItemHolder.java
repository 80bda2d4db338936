/*
 * Shows a Group's name and number in a two-line row and reports taps as view event 1 through the
 * delegate to its listener.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.GroupItemDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.wellero.base.model.Group;

public class GroupItemHolder extends AbsViewHolder<GroupItemDelegate> {

    private AppCompatTextView titleTv, summaryTv;

    public GroupItemHolder(View itemView) {
        super(itemView);
        titleTv = findViewById(R.id.title);
        summaryTv = findViewById(R.id.summary);
    }

    @Override
    public void onBindView(Context context, final GroupItemDelegate groupItemDelegate, final int position, final DelegateAdapter adapter) {
        Group group = groupItemDelegate.getSource();

        titleTv.setText(group.name);
        // String.valueOf turns the number into text, so an int shows as digits instead of going to
        // setText(int) as a string resource ID.
        summaryTv.setText(String.valueOf(group.number));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupItemDelegate.actionViewEvent(1, v, GroupItemHolder.this, position, adapter);
            }
        });
    }
}
