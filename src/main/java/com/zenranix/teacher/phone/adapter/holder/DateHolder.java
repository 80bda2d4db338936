/*
 * Draws one day cell of a date strip: the day text, a weekday label, a filled oval when the day is
 * checked and a circle outline when it is today. A tap makes the day the single checked item and
 * refreshes this cell.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.DateDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.wellero.base.utils.DateFormatter;

public class DateHolder extends AbsViewHolder<DateDelegate> {

    private View outlineView, inlineView;
    private AppCompatTextView dateTv, weekTv;

    public DateHolder(View itemView) {
        super(itemView);
        outlineView = findViewById(R.id.date_outline);
        inlineView = findViewById(R.id.date_inline);
        dateTv = findViewById(R.id.date_day);
        weekTv = findViewById(R.id.date_week);
    }

    @Override
    public void onBindView(Context context, final DateDelegate dateDelegate, final int position, final DelegateAdapter adapter) {
        long time = dateDelegate.getSource();

        dateTv.setText(DateFormatter.formatDay(time));
        weekTv.setText(dateDelegate.getWeekStr());

        dateTv.setSelected(dateDelegate.isChecked());

        // Checked days get the oval and white weekday text. Otherwise the background is cleared
        // and the text is orange on weekends and gray on other days. For example, an unchecked
        // Saturday shows orange text with no oval.
        if (dateDelegate.isChecked()) {
            inlineView.setBackgroundResource(R.drawable.bg_oval);
            weekTv.setTextColor(context.getResources().getColor(android.R.color.white));
        } else {
            inlineView.setBackground(null);
            if (dateDelegate.isWeekend()) {
                weekTv.setTextColor(context.getResources().getColor(android.R.color.holo_orange_dark));
            } else {
                weekTv.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
            }
        }

        // The today outline does not depend on selection, so a checked today shows both the circle
        // and the oval.
        if (dateDelegate.isToday()) {
            outlineView.setBackgroundResource(R.drawable.bg_circle);
        } else {
            outlineView.setBackground(null);
        }

        itemView.setOnClickListener(v -> {
            ((SuperAdapter) adapter).singleControl().check(dateDelegate);

            adapter.notifyItemChanged(position);
        });
    }
}
