/*
 * Drives the signed-in app through the cloud classroom, the plan store and My plans, and checks
 * both what the screens show and what ends up in the stub server's tables. cloudRoom opens the
 * second page of the teach pager and waits for its package list. browse walks a package page
 * through paging, a subject tag and the sort spinner. The remaining tests open bought and unbought
 * packages, turn away a family account, create a package one required field at a time, and delete
 * plans. Each test starts from TestApp.reset in the base class.
 */
package com.zenranix.teacher.phone.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Spinner;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.CloudPlanDetailActivity;
import com.zenranix.teacher.phone.activity.CreatePlanPackageActivity;
import com.zenranix.teacher.phone.activity.LessonActivity;
import com.zenranix.teacher.phone.activity.ManagePlanPackageActivity;
import com.zenranix.teacher.phone.activity.MyPlanActivity;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Cloud classroom (teach tab, second page), the plan store tab, packages and my plans. */
@RunWith(RobolectricTestRunner.class)
public class CloudTest extends TeachBase {

    private static AppDriver cloudRoom(AppDriver app) {
        main(app).click("main_teach");
        ((ViewPager) app.view("teach_view_pager")).setCurrentItem(1);
        // count gives -1 while the list is hidden or has no adapter, so the wait asks for more
        // than one row rather than a non-negative count.
        return app.waitFor("packages", () -> count(app, "recycler_view") > 1);
    }

    private static String first(AppDriver app, RecyclerView rv) {
        // Reads the first child of row 0, which row scrolls into view first; the cast assumes that
        // child is a TextView.
        return ((TextView) ((ViewGroup) row(app, rv, 0)).getChildAt(0)).getText().toString();
    }

    /** On the pager's package page: subject tags, latest or popular, and the next page at the bottom. */
    private static void browse(AppDriver app, String pagerId) {
        ViewPager pager = app.view(pagerId);
        // Selects the last page, then the loop picks the attached pager child that holds
        // filter_rv; if several match, the last one wins, and if none does, page stays null and
        // the next line throws.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.filter_rv) != null) page = pager.getChildAt(i);
        }
        RecyclerView rv = page.findViewById(R.id.recycler_view);
        // The counts depend on the seed plus moreSeed(0, 23): 21 rows after the first load and 27
        // once the drag fetches the next page.
        app.waitFor("first page", () -> count(rv) == 21);
        assertEquals("Watercolor masterclass", first(app, rv));
        toBottom(app, rv).waitFor("second page", () -> count(rv) == 27);
        // Tag 1 of filter_rv narrows the list to 3 rows.
        app.clickItem(page.findViewById(R.id.filter_rv), 1).waitFor("Sketch", () -> count(rv) == 3);
        assertEquals("Composition essentials", first(app, rv));
        ((Spinner) page.findViewById(R.id.spinner)).setSelection(1);
        // Spinner entry 1 switches from latest to popular; the wait is on the first title because
        // the row count need not change.
        app.waitFor("popular", () -> first(app, rv).equals("Perspective starter pack"));
    }

    @Test
    public void browseTheCloudClassroom() throws Exception {
        // 23 extra packages make the list run past one page.
        moreSeed(0, 23);
        browse(main(TestApp.teacher()).click("main_teach"), "teach_view_pager");
    }

    @Test
    public void browseThePlanStore() throws Exception {
        moreSeed(0, 23);
        // The store tab's pager has the id view_pager; the walk is otherwise the same as in the
        // classroom.
        browse(main(TestApp.teacher()).click("main_store"), "view_pager");
    }

    @Test
    public void openBoughtAndUnboughtPackages() {
        AppDriver app = cloudRoom(TestApp.teacher());
        // Row 2 is a package this teacher has bought: its detail lists 3 plans and no buy button,
        // and a plan opens a lesson.
        app.clickItem("recycler_view", 2).top(CloudPlanDetailActivity.class);
        app.waitFor("its plans", () -> count(app, "recycler_view") == 3);
        // Rotating rebuilds the activity, so the count is awaited again to show that the plans
        // survive the restart.
        app.rotate().waitFor("its plans after turning", () -> count(app, "recycler_view") == 3);
        assertFalse(app.shows("buy_btn"));
        app.clickItem("recycler_view", 0).waitFor("lesson", () -> app.top() instanceof LessonActivity);
        // The first back leaves the lesson and the second leaves the detail, returning to the
        // package list.
        app.back().back();

        // Row 0 is unbought: tapping one of its 2 plans shows a dialog with a number to call, and
        // the positive button hands out a tel: intent.
        app.clickItem("recycler_view", 0).top(CloudPlanDetailActivity.class);
        app.waitFor("its plans", () -> count(app, "recycler_view") == 2);
        app.clickItem("recycler_view", 0);
        assertEquals("To buy this package, please call 13800000002.", text(app, "android:message"));
        app.click("android:button1");
        assertEquals(Uri.parse("tel:13800000002"), app.lastExternal().getData());
        // Calling does not buy, so the package's buyers list stays empty.
        assertTrue(has("cloud_plans", "cloud_id", "2", "buyers", "[]"));
        assertTrue(app.top() instanceof CloudPlanDetailActivity);
    }

    @Test
    public void aParentIsTurnedAway() {
        // A family account signed in by SMS still sees the package list, but opening a package
        // only shows a toast.
        AppDriver parent = cloudRoom(TestApp.signInWithSms("family", "13700000022"));
        parent.clickItem("recycler_view", 0);
        assertEquals(AppDriver.app().getString(R.string.toast_not_accessible_for_family), AppDriver.lastToast());
        assertFalse(parent.top() instanceof CloudPlanDetailActivity);
    }

    /**
     * Taps next and expects this string resource as the toast; the package test calls it once per
     * missing field, in the order the form checks them.
     */
    private static void refused(AppDriver app, int message) {
        app.click("next_btn");
        assertEquals(AppDriver.app().getString(message), AppDriver.lastToast());
    }

    @Test
    public void createAPackageAndAddMyPlans() throws Exception {
        // Grants storage read permission on Robolectric's shadow application before the cover is
        // picked.
        shadowOf((Application) AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver app = cloudRoom(TestApp.teacher()).click("plus");
        app.top(CreatePlanPackageActivity.class);
        refused(app, R.string.toast_name_empty);
        app.type("name", "Shading pack");
        refused(app, R.string.toast_cover_empty);
        File png = File.createTempFile("cover", ".png");
        // A small temp file with a .png name serves as the picked cover.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Entry 0 of the cover dialog sends ACTION_GET_CONTENT, and answerExternal returns the
        // file's uri as the result.
        pick(app.click("cover_layout"), 0);
        assertEquals(Intent.ACTION_GET_CONTENT, app.lastExternal().getAction());
        app.answerExternal(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        refused(app, R.string.toast_category_empty);
        // Category entry 2 shows as Design and is stored as category_id 3.
        pick(app.click("category_layout"), 2);
        assertEquals("Design", text(app, "category_value"));
        refused(app, R.string.toast_price_empty);
        app.type("price", "25");
        refused(app, R.string.toast_introduction_empty);
        app.type("introduction", "Hatching and blending.");
        app.click("next_btn").waitFor("manage", () -> app.top() instanceof ManagePlanPackageActivity);
        // has compares values as strings and cuts whole doubles to ints, so admin 1, category 3
        // and price 25 match.
        assertTrue(has("cloud_plans", "name", "Shading pack", "admin_id", "1", "category_id", "3", "price", "25"));

        // The manage screen lists this teacher's 4 plans in bottom_rv.
        app.waitFor("my plans", () -> count(app, "bottom_rv") == 4);
        app.click("next_btn"); // none chosen
        // With no plan chosen, the error text comes back as a toast and the latest dialog is not
        // left showing.
        assertEquals("missing course_material_id", AppDriver.lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Rows 0 and 2 are chosen, and the package keeps their material ids in that order.
        app.clickItem("bottom_rv", 0).clickItem("bottom_rv", 2).click("next_btn");
        app.waitFor("added", () -> !(app.top() instanceof ManagePlanPackageActivity));
        // has only cuts a top-level Double, so the list keeps Gson's double form.
        assertTrue(has("cloud_plans", "name", "Shading pack", "materials", "[3.0, 1.0]"));
    }

    @Test
    public void listMyPlansAndDeleteOne() throws Exception {
        AppDriver app = main(TestApp.teacher()).click("main_account").click("me_my_plans");
        app.top(MyPlanActivity.class);
        // Four plans are listed; row 0 is Color wheel, and the view before its check flag asks to
        // delete it.
        app.waitFor("my plans", () -> count(app, "recycler_view") == 4);
        assertNotNull(find(row(app, "recycler_view", 0), "Color wheel"));
        action(row(app, "recycler_view", 0));
        app.click("android:button1").waitFor("deleted", () -> count(app, "recycler_view") == 3);
        // Material 3 is gone while material 1 stays, so only the tapped row was deleted.
        assertFalse(has("plans", "material_id", "3"));
        assertTrue(has("plans", "material_id", "1"));

        TestApp.server().reset(); // the server forgets the sign-in: the next delete is refused
        action(row(app, "recycler_view", 0));
        // The refusal shows as a toast, and the list keeps its 3 rows.
        app.click("android:button1").waitFor("refused", () -> "Failed: please sign in again".equals(AppDriver.lastToast()));
        assertEquals(3, count(app, "recycler_view"));
    }
}
