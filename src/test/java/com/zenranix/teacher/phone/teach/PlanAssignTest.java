/*
 * Fills today's empty Period 2 of the first class with a plan in three ways, then checks the
 * schedule and the server tables. emptyPeriod opens the teach tab, taps schedule row 1 and picks
 * an entry of the dialog that appears: 0 creates a new plan, 1 opens the plan chooser, and 2 opens
 * the bought packages. showsOnPeriod2 then waits for the plan's title inside row 1 and checks that
 * the summary counts three periods.
 */
package com.zenranix.teacher.phone.teach;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.CloudPlanChooseActivity;
import com.zenranix.teacher.phone.activity.LessonActivity;
import com.zenranix.teacher.phone.activity.PlanChooseActivity;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** An empty period (today, Sketch A, Period 2) gets a plan: a new one, one of the plans, one of a bought package. */
@RunWith(RobolectricTestRunner.class)
public class PlanAssignTest extends TeachBase {

    private static AppDriver emptyPeriod(AppDriver app, int menu) {
        teachTab(app).clickItem("schedule_rv", 1);
        // Picks entry menu of the latest dialog; the caller then checks which screen came up.
        return pick(app, menu);
    }

    private static void showsOnPeriod2(AppDriver app, String plan) {
        // The schedule keeps its 4 rows, and the plan's title must appear somewhere inside row 1.
        app.waitFor(plan, () -> count(app, "schedule_rv") == 4 && find(row(app, "schedule_rv", 1), plan) != null);
        // Only the ending is compared, since the start of the summary is not checked here.
        assertTrue(text(app, "schedule_summary").endsWith(": 3 lessons (Period 1, Period 2, Period 3)"));
    }

    @Test
    public void createANewPlanForAnEmptyPeriod() {
        AppDriver app = emptyPeriod(TestApp.teacher(), 0);
        // Both lists must load, with 4 subjects and 3 methods, before the form is used; next stays
        // disabled until a title, a subject and a method are all set.
        app.waitFor("subjects and methods", () -> count(app, "new_plan_category_rv") == 4 && count(app, "new_plan_form_rv") == 3);
        assertFalse(app.view("new_plan_next").isEnabled());
        app.type("new_plan_name", "Drawing hands");
        app.clickItem("new_plan_category_rv", 0);
        assertFalse("a missing method is refused", app.view("new_plan_next").isEnabled());
        app.clickItem("new_plan_form_rv", 2);
        // Clearing the title after a method is chosen shows that the button follows each field,
        // not only the last change.
        app.type("new_plan_name", "");
        assertFalse("an empty title is refused", app.view("new_plan_next").isEnabled());
        app.type("new_plan_name", "Drawing hands");
        assertTrue(app.view("new_plan_next").isEnabled());

        app.click("new_plan_next").waitFor("lesson screen", () -> app.top() instanceof LessonActivity);
        // Subject row 0 and method row 2 are stored as ids 1 and 3.
        assertTrue(has("plans", "name", "Drawing hands", "admin_id", "1", "category_id", "1", "method_id", "3"));
        app.click("edit_bar_finish");
        showsOnPeriod2(app, "Drawing hands");
    }

    @Test
    public void chooseOneOfThePlansByAuthorSubjectAndDate() throws Exception {
        // The 20 extra plans carry admin_id 2 and day -30, so the chooser pages.
        moreSeed(20, 0);
        AppDriver app = emptyPeriod(TestApp.teacher(), 1);
        app.top(PlanChooseActivity.class);
        app.waitFor("first page", () -> count(app, "rv") == 21);
        toBottom(app, "rv").waitFor("second page", () -> count(app, "rv") == 28);

        ((Spinner) app.view("admin_spinner")).setSelection(2);
        // Author entry 2 leaves 21 rows.
        app.waitFor("Zhang Min's plans", () -> count(app, "rv") == 21);
        ((Spinner) app.view("category_spinner")).setSelection(2);
        // With subject entry 2 as well, only 2 rows remain.
        app.waitFor("her Color plans", () -> count(app, "rv") == 2);
        app.click("calendar");
        // Three days back has no plan for these filters and four days back has one; the month is
        // passed minus one because updateDate is zero-based.
        LocalDate d = LocalDate.now().minusDays(3);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.waitFor("none that day", () -> count(app, "rv") == 1);
        app.click("calendar");
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth() - 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.waitFor("one that day", () -> count(app, "rv") == 2);

        // Row 0 is marked through its select_flag, and finish assigns it.
        row(app, "rv", 0).findViewById(R.id.select_flag).performClick();
        app.click("finish");
        showsOnPeriod2(app, "Watercolor layering");
        // The course row ties class 1, period 2 and today's date to material 6, the chosen plan.
        assertTrue(has("courses", "class_id", "1", "class_period_id", "2", "date", LocalDate.now().toString(), "material_id", "6"));
    }

    @Test
    public void chooseAPlanOfABoughtPackage() {
        // Entry 2 lists the bought packages: 3 rows, the first two checked by title.
        AppDriver app = emptyPeriod(TestApp.teacher(), 2);
        app.top(CloudPlanChooseActivity.class);
        app.waitFor("bought packages", () -> count(app, "recycler_view") == 3);
        assertNotNull(find(row(app, "recycler_view", 0), "Composition essentials"));
        assertNotNull(find(row(app, "recycler_view", 1), "Perspective starter pack"));
        // The wait also needs the title view, so the rows are that package's plans and not the
        // package list.
        app.clickItem("recycler_view", 1).waitFor("its plans", () -> count(app, "recycler_view") == 3 && app.shows("title"));
        View plan = row(app, "recycler_view", 0);
        assertNotNull(find(plan, "Perspective basics"));
        plan.findViewById(R.id.select_flag).performClick();
        app.click("finish");
        showsOnPeriod2(app, "Perspective basics");
    }
}
