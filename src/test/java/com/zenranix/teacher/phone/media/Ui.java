/*
 * Shared steps for the store tests: reaching the store tab, finding fragments and views, tapping
 * by visible text, choosing a popup item and pulling a list past its end. Views are found by the
 * exact text a TextView shows, searched depth first from a given root. A tap climbs from the
 * matching text to the nearest clickable ancestor. Steps that change the screen end with
 * app.settle(), so the caller sees the result.
 */
package com.zenranix.teacher.phone.media;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.ixretro.adapter.DataBindingAdapter;
import com.zenranix.teacher.phone.activity.MainActivity;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Store-tab test steps: reach the tab, find rows by their text, tap, drag a list to its end. */
final class Ui {
    static AppDriver store() {
        AppDriver app = TestApp.teacher();
        // The store tab lives on MainActivity, so the click waits for sign-in to reach it.
        app.waitFor("main screen", () -> app.top() instanceof MainActivity);
        return app.click("main_store");
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(AppDriver app, Class<T> type) {
        // Walks the fragment tree breadth first. Each fragment's children are appended while the
        // list is walked, so nested tabs are reached too. The index loop tolerates that growth,
        // where an iterator would throw.
        List<Fragment> all = new ArrayList<>(((FragmentActivity) app.top()).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return (T) all.get(i);
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View find(View v, String text) {
        // A view that is not visible is skipped together with everything under it, so text on a
        // hidden page is never matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The match is exact and case-sensitive on the whole text.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Taps the row or button that shows the text. */
    static AppDriver tap(AppDriver app, View root, String text) {
        View v = find(root, text);
        // The failure message includes app.screen(), so a wrong label shows what was on screen
        // instead.
        if (v == null) throw new AssertionError("no \"" + text + "\" shown\n" + app.screen());
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        return app.settle();
    }

    /** Taps an item of the popup menu that shows last. */
    static AppDriver popupItem(AppDriver app, int position) {
        // Robolectric records the popup windows the app shows, and the latest one is taken.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        // position serves as both the child index and the adapter position, so only items laid out
        // as children from the top of the list can be chosen.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        return app.settle();
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        // Depth first. Returns the first ListView found, or null when there is none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static int rows(RecyclerView rv) {
        // Counts the adapter's data items through getDataSize rather than getItemCount.
        return ((DataBindingAdapter) rv.getAdapter()).getDataSize();
    }

    /** A slow drag up at the end of the list, as a user pulls for more. */
    static AppDriver dragToEnd(AppDriver app, RecyclerView rv) {
        // Jumps to the last item first, so the drag starts at the end of the list.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        app.settle();
        long t = SystemClock.uptimeMillis();
        // The touch begins at mid-width and 80% of the list's height.
        float x = rv.getWidth() / 2f, y = rv.getHeight() * 0.8f;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves, 2 seconds apart and 30 px each, take y from 0.8 of the height up by 150
            // in total; on a list 1000 px tall that is 800 to 650.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 2000, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        // The up event comes at 12 seconds at the last position, closing the gesture. Such long
        // gaps keep the release speed near zero, so the list does not fling.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 12000, MotionEvent.ACTION_UP, x, y - 150, 0));
        return app.settle();
    }
}
