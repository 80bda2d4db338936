// Working replacement of the RecyclerView fast scroller: dragging the handle scrolls the list to the
// matching position and shows the adapter's section title in a bubble beside it.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FastScroller extends LinearLayout {

    private final TextView bubble;
    private final View handle;
    private RecyclerView recyclerView;
    private boolean dragging;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        // Colours and sizes are fixed here, whereas the library reads the bubble and handle
        // colours and the text appearance from attrs; attrs reach only LinearLayout.
        float dp = getResources().getDisplayMetrics().density;
        bubble = new TextView(context);
        bubble.setTextSize(24);
        bubble.setTextColor(Color.WHITE);
        bubble.setGravity(Gravity.CENTER);
        bubble.setMinWidth((int) (48 * dp));
        bubble.setMinHeight((int) (48 * dp));
        bubble.setBackgroundColor(Color.GRAY);
        bubble.setVisibility(INVISIBLE);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        addView(handle, new LayoutParams((int) (6 * dp), (int) (40 * dp)));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dragging) return;
                // The scroller never hides itself here, whereas the library hides it when the list
                // fits on screen.
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                moveTo(range <= 0 ? 0 : (float) rv.computeVerticalScrollOffset() / range);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN && event.getX() < handle.getLeft()) {
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            dragging = true;
            float track = getHeight() - handle.getHeight();
            float proportion = track <= 0 ? 0 : Math.max(0, Math.min(1, (event.getY() - handle.getHeight() / 2f) / track));
            moveTo(proportion);
            scrollListTo(proportion);
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            bubble.setVisibility(INVISIBLE);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollListTo(float proportion) {
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) return;
        int position = Math.round(proportion * (adapter.getItemCount() - 1));
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        if (adapter instanceof SectionTitleProvider) {
            String title = ((SectionTitleProvider) adapter).getSectionTitle(position);
            bubble.setText(title);
            bubble.setVisibility(title == null || title.isEmpty() ? INVISIBLE : VISIBLE);
        }
    }

    private void moveTo(float proportion) {
        float y = proportion * (getHeight() - handle.getHeight());
        handle.setTranslationY(y);
        bubble.setTranslationY(Math.max(0, Math.min(y + (handle.getHeight() - bubble.getHeight()) / 2f, getHeight() - bubble.getHeight())));
    }
}
