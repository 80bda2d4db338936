/*
 * Robolectric tests drive the teach tab's schedule through AppDriver, started as a teacher or a
 * student from TestApp. After each action, each test waits on the schedule summary text, which
 * ends with a lesson count and its periods, so later steps see the reloaded list. Stored results
 * are checked with has(...) against tables such as courses and collections.
 */
package com.zenranix.teacher.phone.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.ixretro.adapter.DataBindingAdapter;
import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.CollectionActivity;
import com.zenranix.teacher.phone.adapter.delegate.ScheduleItemImpl;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class TeachScheduleTest extends TeachBase {

    /**
     * Waits until the schedule_summary text ends with the given suffix, uses that suffix as the
     * wait's label, and returns the driver.
     */
    private static AppDriver summary(AppDriver app, String end) {
        return app.waitFor(end, () -> text(app, "schedule_summary").endsWith(end));
    }

    @Test
    public void browseTheDaysOfTheSchedule() {
        AppDriver app = teachTab(TestApp.teacher());
        assertEquals("Sketch A", text(app, "schedule_current_class"));
        summary(app, ": 2 lessons (Period 1, Period 3)");
        assertTrue(find(row(app, "schedule_rv", 0), "Light and shadow") != null);

        RecyclerView days = app.view("schedule_date_rv");
        // Half the date strip's item count picks its middle item, which the test takes as today;
        // with 15 items, 15 / 2 = 7, so clicking item 8 selects the next day.
        int today = days.getAdapter().getItemCount() / 2;
        app.clickItem(days, today + 1);
        summary(app, ": 1 lessons (Period 2)");

        app.click("schedule_choose");
        LocalDate d = LocalDate.now().plusDays(2);
        // The choose button opens a dialog, and the cast expects the latest shown dialog to be the
        // date picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based while getMonthValue gives 1 to 12, so March becomes 2.
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        summary(app, ": 1 lessons (Period 1)");
        assertTrue(find(row(app, "schedule_rv", 0), "Figure proportions") != null);

        app.click("schedule_today");
        summary(app, ": 2 lessons (Period 1, Period 3)");

        // The count goes by shouldShow on each adapter item rather than by the adapter size, so
        // items hidden by filter choice 1 are not counted.
        pick(app.click("schedule_filter"), 1);
        DataBindingAdapter rows = (DataBindingAdapter) ((RecyclerView) app.view("schedule_rv")).getAdapter();
        int shown = 0;
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (((ScheduleItemImpl) rows.getItem(i)).shouldShow()) shown++;
        }
        assertEquals(2, shown);
    }

    @Test
    public void switchTheCurrentClass() {
        AppDriver app = teachTab(TestApp.teacher());
        // Waits for three rows in the class list before clicking index 2, then confirms with the
        // dialog's positive button, android:button1.
        app.click("schedule_table_head").waitFor("classes", () -> count(app, "recycler_view") == 3);
        app.clickItem("recycler_view", 2).click("android:button1");
        summary(app, ": 1 lessons (Period 2)");
        assertEquals("Color B", text(app, "schedule_current_class"));
    }

    @Test
    public void copyCutPasteAndRemoveLessons() {
        AppDriver app = teachTab(TestApp.teacher());
        String today = LocalDate.now().toString();
        // Copy on row 0 and paste on row 1 add Period 2, and the check expects the new course for
        // today to carry material_id 1.
        app.longClick(row(app, "schedule_rv", 0));
        popup(app, R.id.copy);
        app.longClick(row(app, "schedule_rv", 1));
        popup(app, R.id.paste);
        summary(app, ": 3 lessons (Period 1, Period 2, Period 3)");
        assertTrue(has("courses", "class_id", "1", "class_period_id", "2", "date", today, "material_id", "1"));

        // Cutting row 1 drops Period 2 again, and pasting on row 3 then shows Period 4 in the
        // summary.
        app.longClick(row(app, "schedule_rv", 1));
        popup(app, R.id.cut);
        summary(app, ": 2 lessons (Period 1, Period 3)");
        app.longClick(row(app, "schedule_rv", 3));
        popup(app, R.id.paste);
        summary(app, ": 3 lessons (Period 1, Period 3, Period 4)");

        // Deleting row 3 returns to two lessons, and no period-4 course may remain for today.
        app.longClick(row(app, "schedule_rv", 3));
        popup(app, R.id.delete);
        summary(app, ": 2 lessons (Period 1, Period 3)");
        assertTrue(!has("courses", "class_period_id", "4", "date", today));
    }

    @Test
    public void studentCollectsALessonThenManagesCollectedLessons() {
        AppDriver app = teachTab(TestApp.student());
        app.longClick(row(app, "schedule_rv", 2));
        popup(app, R.id.lesson_collect);
        // The test waits for the collections row of admin 11 and material 4 before it reads the
        // toast.
        app.waitFor("collected", () -> has("collections", "admin_id", "11", "material_id", "4"));
        assertEquals("lesson collected", AppDriver.lastToast());

        app.click("main_account").click("me_my_collected_plans").top(CollectionActivity.class);
        app.waitFor("list", () -> count(app, "recyclerView") == 3);
        // Typing "persp" narrows the collected list from 3 rows to 2; after action(plan), the test
        // waits for material 4's collection to go while material 1's stays.
        app.type("searchEt", "persp").waitFor("search", () -> count(app, "recyclerView") == 2);
        View plan = row(app, "recyclerView", 0);
        assertTrue(find(plan, "Perspective basics") != null);
        action(plan);
        app.waitFor("removed", () -> !has("collections", "admin_id", "11", "material_id", "4"));
        assertTrue(has("collections", "admin_id", "11", "material_id", "1"));
    }
}
