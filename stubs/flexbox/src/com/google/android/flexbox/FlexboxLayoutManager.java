// Working replacement of the flexbox layout manager for the support RecyclerView: items flow in rows,
// wrap when a row is full, share a row's free space by flexGrow, are justified, and scroll vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    /**
     * The direction is stored but layout always runs in rows, whereas the library also lays out
     * columns and reversed directions.
     */
    private int flexDirection;
    private int justifyContent = JustifyContent.FLEX_START;
    private List<FlexLine> flexLines = Collections.emptyList();
    private int scrollY, contentHeight, pendingPosition = RecyclerView.NO_POSITION;

    public FlexboxLayoutManager(Context context) {
        this(context, FlexDirection.ROW);
    }

    public FlexboxLayoutManager(Context context, int flexDirection) {
        this.flexDirection = flexDirection;
    }

    public int getFlexDirection() {
        return flexDirection;
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public int getJustifyContent() {
        return justifyContent;
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    public List<FlexLine> getFlexLines() {
        return flexLines;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams
                ? new LayoutParams((ViewGroup.MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item is bound, measured and laid out on each pass, whereas the library lays out
        // and recycles only the rows in view.
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int avail = getWidth() - getPaddingLeft() - getPaddingRight();
        List<FlexLine> lines = new ArrayList<>();
        View[] views = new View[count];
        FlexLine line = null;
        for (int i = 0; i < count; i++) {
            View v = views[i] = recycler.getViewForPosition(i);
            addView(v);
            measureChildWithMargins(v, 0, 0);
            int w = outerWidth(v);
            if (line == null || (line.itemCount > 0 && line.mainSize + w > avail)) {
                line = new FlexLine();
                line.firstIndex = i;
                lines.add(line);
            }
            line.itemCount++;
            line.mainSize += w;
        }
        int top = getPaddingTop();
        for (FlexLine l : lines) {
            grow(views, l, avail - l.mainSize);
            // Only CENTER moves a row; any other value packs from the start, whereas the library
            // also handles FLEX_END, SPACE_BETWEEN and SPACE_AROUND.
            int left = getPaddingLeft() + (justifyContent == JustifyContent.CENTER ? Math.max(0, avail - l.mainSize) / 2 : 0);
            for (int i = l.firstIndex; i < l.firstIndex + l.itemCount; i++) {
                l.crossSize = Math.max(l.crossSize, outerHeight(views[i]));
            }
            l.top = top;
            for (int i = l.firstIndex; i < l.firstIndex + l.itemCount; i++) {
                int w = outerWidth(views[i]);
                layoutDecoratedWithMargins(views[i], left, top, left + w, top + outerHeight(views[i]));
                left += w;
            }
            top += l.crossSize;
        }
        flexLines = lines;
        contentHeight = top + getPaddingBottom() - getPaddingTop();
        int target = scrollY;
        if (pendingPosition != RecyclerView.NO_POSITION) {
            for (FlexLine l : lines) {
                if (pendingPosition >= l.firstIndex) target = l.top - getPaddingTop();
            }
            pendingPosition = RecyclerView.NO_POSITION;
        }
        scrollY = Math.max(0, Math.min(target, maxScroll()));
        offsetChildrenVertical(-scrollY);
    }

    /** Gives the free space of a line to its items in proportion to their flexGrow. */
    private void grow(View[] views, FlexLine l, int free) {
        float total = 0;
        for (int i = l.firstIndex; i < l.firstIndex + l.itemCount; i++) {
            total += ((LayoutParams) views[i].getLayoutParams()).getFlexGrow();
        }
        if (free <= 0 || total <= 0) return;
        Rect insets = new Rect();
        for (int i = l.firstIndex; i < l.firstIndex + l.itemCount; i++) {
            View v = views[i];
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            if (lp.getFlexGrow() <= 0) continue;
            calculateItemDecorationsForChild(v, insets);
            int width = v.getMeasuredWidth() + (int) (free * lp.getFlexGrow() / total);
            int vertical = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
            v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    getChildMeasureSpec(getHeight(), getHeightMode(), vertical, lp.height, true));
        }
        l.mainSize = 0;
        for (int i = l.firstIndex; i < l.firstIndex + l.itemCount; i++) {
            l.mainSize += outerWidth(views[i]);
        }
    }

    private int outerWidth(View v) {
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        return getDecoratedMeasuredWidth(v) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View v) {
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        return getDecoratedMeasuredHeight(v) + lp.topMargin + lp.bottomMargin;
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - visibleHeight());
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int d = Math.max(-scrollY, Math.min(dy, maxScroll() - scrollY));
        scrollY += d;
        offsetChildrenVertical(-d);
        return d;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollY;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return contentHeight;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return Math.min(visibleHeight(), contentHeight);
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {

        private float flexGrow;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public float getFlexGrow() {
            return flexGrow;
        }

        public void setFlexGrow(float flexGrow) {
            this.flexGrow = flexGrow;
        }
    }
}
