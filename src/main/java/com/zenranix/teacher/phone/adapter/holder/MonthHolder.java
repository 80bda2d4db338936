/*
 * Shows a month header. Its text is the delegate's Long time value, formatted by
 * DateFormatter.formatMonth, and it has no click handling.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.MonthDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.wellero.base.utils.DateFormatter;

public class MonthHolder extends AbsViewHolder<MonthDelegate> {

    private AppCompatTextView monthTv;
    public MonthHolder(View itemView) {
        super(itemView);
        monthTv = findViewById(R.id.month_tv);
    }

    @Override
    public void onBindView(Context context, MonthDelegate monthDelegate, int position, DelegateAdapter adapter) {
        // The time is taken straight from the delegate with no null check before formatting.
        Long time = monthDelegate.getSource();
        monthTv.setText(DateFormatter.formatMonth(time));
    }
}
