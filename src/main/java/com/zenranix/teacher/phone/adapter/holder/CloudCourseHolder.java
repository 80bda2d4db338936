/*
 * Binds a Plan as a course card with a thumbnail, a title, a lock badge and, when its adapter is a
 * SuperAdapter, a checkbox. The checkbox shows only while the adapter reports it is under control,
 * and toggling it goes through multipleControl. A tap on the card is forwarded through the
 * delegate as view event 0, with this holder, the position and the adapter.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CompoundButton;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.CloudCourseDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.wellero.base.utils.GlideHelper;
import com.wellero.base.model.Plan;

public class CloudCourseHolder extends AbsViewHolder<CloudCourseDelegate> {

    private AppCompatImageView thumb, lock;
    private AppCompatTextView title;
    private AppCompatCheckBox cb;

    public CloudCourseHolder(View itemView) {
        super(itemView);

        thumb = findViewById(R.id.thumb);
        lock = findViewById(R.id.lock);
        title = findViewById(R.id.title);
        cb = findViewById(R.id.checkbox);
    }

    @Override
    public void onBindView(Context context, final CloudCourseDelegate cloudCourseDelegate, final int position, final DelegateAdapter adapter) {

        final Plan plan = cloudCourseDelegate.getSource();
        GlideHelper.thumb(context, plan.preview_image, thumb);
        title.setText(plan.name);

        if (adapter instanceof SuperAdapter) {
            final SuperAdapter superAdapter = (SuperAdapter) adapter;
            cb.setVisibility(superAdapter.isUnderControl() ? View.VISIBLE : View.GONE);
            // Detaching the listener before setChecked stops the restored state of a recycled
            // checkbox from firing the previous bind's listener and toggling a delegate in the
            // multiple control.
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(cloudCourseDelegate.isChecked());
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    superAdapter.multipleControl().check(cloudCourseDelegate);
                }
            });
        }
        // The lock badge is read from the delegate's bundle under the key lock, not from the Plan
        // itself.
        lock.setVisibility(cloudCourseDelegate.bundle().getBoolean("lock") ? View.VISIBLE : View.GONE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudCourseDelegate.actionViewEvent(0, v, CloudCourseHolder.this, position, adapter);
            }
        });
    }
}
