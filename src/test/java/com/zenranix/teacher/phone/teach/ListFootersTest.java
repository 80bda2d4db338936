/*
 * Checks the footer row that the library's DataBindingAdapter keeps at the end of the paged plan
 * list in PlanChooseActivity, through its data, loading, empty and failed states. footer reads the
 * row at the last adapter position, and shown tests one child view's visibility. The test opens
 * the chooser from today's Period 2 and pages once. It then holds a lock on the server's state to
 * catch the loading state, picks a date with no plans, and finally drops the sign-in to get a
 * failure.
 */
package com.zenranix.teacher.phone.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.ixretro.adapter.DataBindingAdapter;
import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.PlanChooseActivity;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The list footers of the adapter library, on the app's paged plan list (PlanChooseActivity). */
@RunWith(RobolectricTestRunner.class)
public class ListFootersTest extends TeachBase {

    private static View footer(AppDriver app) {
        RecyclerView rv = app.view("rv");
        // The footer counts as an adapter row, so the last position is the footer; on the empty
        // list the count is 1.
        return row(app, rv, rv.getAdapter().getItemCount() - 1);
    }

    private static boolean shown(View v, int id) {
        // findViewById returns null for an id the row lacks, so this throws instead of returning
        // false.
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pagedListShowsLoadingDataEmptyAndFailedFooters() throws Exception {
        // 20 extra plans: the first page shows 21 rows and the drag brings the count to 28.
        moreSeed(20, 0);
        // Schedule row 1 is the empty Period 2, and dialog entry 1 opens the plan chooser.
        AppDriver app = teachTab(TestApp.teacher()).clickItem("schedule_rv", 1);
        pick(app, 1).top(PlanChooseActivity.class);
        app.waitFor("first page", () -> count(app, "rv") == 21);
        DataBindingAdapter adapter = (DataBindingAdapter) ((RecyclerView) app.view("rv")).getAdapter();
        assertTrue("data: the footer under the rows is not the empty view", shown(footer(app), R.id.footer_not_none));

        toBottom(app, "rv").waitFor("second page", () -> count(app, "rv") == 28);

        app.click("calendar");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 0 is January; this date has no plans.
        picker.updateDate(2001, 0, 1);
        // Reflection reaches the server's private state object so the test can lock on it while
        // clicking.
        java.lang.reflect.Field state = TestApp.server().getClass().getDeclaredField("state");
        state.setAccessible(true);
        synchronized (state.get(TestApp.server())) { // the server answers once this block ends
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Checked inside the lock, before the server can answer.
            shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through the looper
            assertTrue("loading while the server answers", adapter.isLoading());
        }
        // Only the footer row remains, and it shows the nothing-here view.
        app.waitFor("empty", () -> count(app, "rv") == 1);
        assertTrue("empty: nothing-here view", shown(footer(app), R.id.footer_none));

        TestApp.server().reset(); // the server forgets the sign-in: the next page fails
        ((Spinner) app.view("category_spinner")).setSelection(1);
        // The wait is on loading ending, because a failure need not change the row count.
        app.waitFor("failed", () -> !adapter.isLoading());
        View failed = footer(app);
        // Reads the message from whichever footer view is visible.
        String msg = shown(failed, R.id.footer_none)
                ? ((TextView) failed.findViewById(R.id.footer_none_msg)).getText().toString()
                : ((TextView) failed.findViewById(R.id.footer_msg)).getText().toString();
        assertEquals("please sign in again", msg);
    }
}
