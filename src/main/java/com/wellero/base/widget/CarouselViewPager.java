/*
 * A ViewPager that advances one page at a time on a timer, wrapping from the last page to the
 * first. A single runnable posted on the view drives it: the first step waits mFirstDelay, then
 * each run reposts itself after mDelay. The needAutoScroll flag decides whether a run moves the
 * page. Attaching, detaching, the start and stop calls and the pager's drag state all set that
 * flag.
 */
package com.wellero.base.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CarouselViewPager extends ViewPager {
    private static final String TAG = "CarouselViewPager";

    /**
     * Milliseconds before the first step after startAutoScroll; mDelay is the gap between later
     * steps.
     */
    private long mFirstDelay = 5000;
    private long mDelay = 8000;
    private boolean needAutoScroll = true;


    public CarouselViewPager(Context context) {
        super(context);
        init();
    }

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added here and removed on detach, so the listener is registered only while the view is
        // attached.
        addOnPageChangeListener(mPageListener);
        // Without an adapter nothing is posted on attach; startAutoScroll then has to be called
        // once an adapter is set.
        if (canStartAutoScroll()) {
            startAutoScroll();
        }
        // Set after the start check, so the flag ends true on attach even when no runnable was
        // posted.
        needAutoScroll = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnPageChangeListener(mPageListener);
        stopAutoScroll();
        needAutoScroll = false;
    }

    public void setStartDelay(long delay) {
        mFirstDelay = delay;
    }

    public void setDelay(long delay) {
        mDelay = delay;
    }

    private boolean canStartAutoScroll() {
        return getAdapter() != null;
    }

    public void startAutoScroll() {
        // Removing any pending run first keeps a single runnable in the queue when start is called
        // repeatedly.
        stopAutoScroll();
        postDelayed(mCarouselRunnable, mFirstDelay);
        needAutoScroll = true;
    }

    public void stopAutoScroll() {
        removeCallbacks(mCarouselRunnable);
        needAutoScroll = false;
    }

    private Runnable mCarouselRunnable = new Runnable() {
        @Override
        public void run() {
            if (needAutoScroll) {
                PagerAdapter adapter = getAdapter();
                if (null != adapter) {
                    int count = adapter.getCount();
                    if (count > 0) {
                        int cur = getCurrentItem();
                        // e.g. with 3 pages, item 2 goes to (2 + 1) % 3 = 0, back to the first
                        // page.
                        setCurrentItem((cur + 1) % count, true);
                    }
                }
            }
            // Reposted whether or not a step was taken, so the loop keeps running until
            // stopAutoScroll or detach removes it.
            CarouselViewPager.this.postDelayed(this, mDelay);
        }
    };

    private OnPageChangeListener mPageListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state){
                case ViewPager.SCROLL_STATE_IDLE:
                    // Releasing a drag lets the timer resume and dragging pauses it; settling
                    // leaves the flag as it is.
                    needAutoScroll = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    needAutoScroll = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
            }
        }
    };
}
