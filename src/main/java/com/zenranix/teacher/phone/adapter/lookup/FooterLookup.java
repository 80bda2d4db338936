/*
 * Gives the last item in a grid a full row of spans, and gives every other item a single span.
 */
package com.zenranix.teacher.phone.adapter.lookup;

import android.support.v7.widget.GridLayoutManager;

public class FooterLookup extends GridLayoutManager.SpanSizeLookup {

    private GridLayoutManager mGridManager;

    public FooterLookup(GridLayoutManager gridManager) {
        mGridManager = gridManager;
    }

    @Override
    public int getSpanSize(int position) {
        // For example, with 10 items and 3 spans, position 9 takes all 3 spans.
        if (mGridManager.getItemCount() - 1 == position) {
            return mGridManager.getSpanCount();
        } else {
            return 1;
        }
    }
}
