/*
 * Supplies a RecyclerView divider that replaces the stock divider drawable with an app drawable
 * picked by list orientation. The only public constructor always asks for vertical orientation.
 */
package com.zenranix.teacher.phone.adapter.decoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import com.zenranix.teacher.phone.R;

public class DividerDecoration extends DividerItemDecoration {

    private DividerDecoration(Context context, int orientation) {
        super(context, orientation);
        // A vertical list separates its rows with the horizontal divider drawable, and a
        // horizontal list uses the vertical one.
        switch (orientation) {
            case LinearLayoutManager.VERTICAL:
                setDrawable(context.getResources().getDrawable(R.drawable.bg_divider_horizontal));
                break;
            case LinearLayoutManager.HORIZONTAL:
                setDrawable(context.getResources().getDrawable(R.drawable.bg_divider_vertical));
                break;
        }
    }

    public DividerDecoration(Context context) {
        this(context, LinearLayoutManager.VERTICAL);
    }
}
