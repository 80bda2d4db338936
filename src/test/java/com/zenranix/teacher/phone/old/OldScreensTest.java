/*
 * Robolectric tests that open screens directly, through Router calls or intents, and then check
 * what those screens return or store on the test server. Before each test the app is reset first
 * and then the server. serverFirst touches TestApp.server() once before any setUp runs. teacher()
 * returns a driver only once MainActivity is on top. row() reads laid-out view holders. items()
 * parses the server's groups table with Gson to read one group's item ids. Lists load
 * asynchronously, so each test waits on item counts, and often on a row being laid out, before
 * clicking into it.
 */
package com.zenranix.teacher.phone.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.wellero.base.Router;
import com.wellero.base.model.Group;
import com.wellero.base.model.MaterialImage;
import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.GroupActivity;
import com.zenranix.teacher.phone.activity.LoginActivity;
import com.zenranix.teacher.phone.activity.MainActivity;
import com.zenranix.teacher.phone.activity.MetisActivity;
import com.zenranix.teacher.phone.activity.StoreActivity;
import com.zenranix.teacher.phone.activity.TalkingActivity;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The screens of other versions, each started by the intent its callers fire. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    @BeforeClass
    public static void serverFirst() {
        // Called only for its side effect, once per class and before the first setUp.
        TestApp.server();
    }

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.server().reset();
    }

    private static AppDriver teacher() {
        AppDriver app = TestApp.teacher();
        // waitFor hands back the driver, so callers receive it only after MainActivity is on top.
        return app.waitFor("the main screen", () -> app.top() instanceof MainActivity);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Returns null while the row at that position is not laid out, which is why several waits
        // also require row(...) != null.
        return list.findViewHolderForAdapterPosition(position);
    }

    @SuppressWarnings("unchecked")
    private static List<Double> items(int groupId) {
        // Gson parses untyped JSON numbers as Double, so group_id is cast to Double before
        // comparing, and item ids come back as Doubles such as 109.0.
        for (Map<String, Object> g : (List<Map<String, Object>>) new Gson().fromJson(TestApp.server().table("groups"), List.class)) {
            if (((Double) g.get("group_id")).intValue() == groupId) return (List<Double>) g.get("items");
        }
        // A missing group fails the test here instead of returning null to the caller.
        throw new AssertionError("no group " + groupId);
    }

    @Test
    public void groupScreenDeletesTheCheckedImageOfMyFolder() {
        AppDriver app = teacher();
        Group group = new Group();
        group.group_id = 11;
        group.admin_id = 1;
        group.name = "My sketches";
        Router.viewGroup(app.top(), group, true, Group.TYPE_IMAGE, true, new ArrayList<>());
        app.settle().top(GroupActivity.class);
        RecyclerView list = app.view("recycler_view");
        // Waits for the 2 images of group 11 before any row is touched.
        app.waitFor("the folder's images", () -> list.getAdapter().getItemCount() == 2);

        // The long press, the click on row 0 and bar_delete have to happen in this order; each
        // call returns the driver, which allows the chain.
        app.longClick(row(list, 0).itemView).clickItem(list, 0).click("bar_delete");
        app.waitFor("the image removed", () -> list.getAdapter().getItemCount() == 1);
        // Group 11 on the server has to be left with 109 as its only item, read as a Double.
        assertEquals(Arrays.asList(109.0), items(11));
    }

    @Test
    public void storeScreenAddsTheImageCheckedInMyFolderToAPlanGroup() {
        AppDriver app = teacher();
        Group group = new Group();
        group.group_id = 1;
        group.admin_id = 1;
        group.name = "Reference images";
        Router.viewGroup(app.top(), group, true, Group.TYPE_IMAGE, new ArrayList<>());
        app.settle().top(GroupActivity.class);
        app.click("from_store");
        StoreActivity store = app.top(StoreActivity.class);
        RecyclerView list = app.view("store_media_rv");
        // Row 1 has to be laid out as well, because it is clicked below.
        app.waitFor("the folder's images", () -> list.getAdapter().getItemCount() >= 2 && row(list, 1) != null);
        assertEquals("My sketches", store.getTitle().toString());

        app.clickItem(list, 0).clickItem(list, 0); // a second tap takes it out of the choice
        // Row 0 was chosen and then unchosen, so only row 1 is chosen when finishing.
        app.clickItem(list, 1).click("edit_bar_finish");
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        // The "data" extra carries the chosen ids as Integers, here just 109.
        assertEquals(Arrays.asList(109), shadowOf(store).getResultIntent().getIntegerArrayListExtra("data"));
        app.top(GroupActivity.class);
        // items(1) returns Gson Doubles, so the same id is looked for as 109.0.
        app.waitFor("the image added to the plan's group", () -> items(1).contains(109.0));
    }

    @Test
    public void metisScreenReturnsTheCheckedLibraryImage() {
        AppDriver app = teacher();
        // The screen is started by its action string with an int extra "type", the way its callers
        // fire it.
        app.start(new Intent("com.aldezo.action.ACTION_GET_METIS_RESOURCE").putExtra("type", 10));
        MetisActivity metis = app.top(MetisActivity.class);
        RecyclerView filters = metis.findViewById(R.id.metis_filter_rv);
        RecyclerView list = metis.findViewById(R.id.metis_rv);
        // Both lists have to be filled and the first image row laid out before the filters are
        // clicked.
        app.waitFor("the library's images", () -> filters.getAdapter().getItemCount() > 0
                && list.getAdapter().getItemCount() > 1 && row(list, 0) != null);

        app.clickItem(row(filters, 0).itemView.findViewById(R.id.recyclerView), 0); // Still life
        app.waitFor("its sub-categories", () -> filters.getAdapter().getItemCount() > 1 && row(filters, 1) != null);
        app.clickItem(row(filters, 1).itemView.findViewById(R.id.recyclerView), 0); // Geometry
        app.waitFor("the sub-category's three images", () -> list.getAdapter().getItemCount() == 4 && row(list, 0) != null);
        app.clickItem(list, 0).click("metis_finish");
        // Finishing the activity is what hands the result back.
        assertTrue(metis.isFinishing());
        ArrayList<MaterialImage> images = shadowOf(metis).getResultIntent().getParcelableArrayListExtra("images");
        // Exactly one image comes back, matching the single row clicked.
        assertEquals(1, images.size());
    }

    @Test
    public void talkingScreenSendsATextToThePeer() {
        AppDriver app = teacher();
        app.start(new Intent(AppDriver.app(), TalkingActivity.class).putExtra("peer", "student11"));
        app.top(TalkingActivity.class);
        // Typing and sending are chained on the same driver.
        app.type("talking_input", "Draw the cube again").click("talking_send_btn");
        RecyclerView list = app.view("talking_list");
        app.waitFor("the sent text", () -> app.screen().contains("Draw the cube again"));
        // The list holds only the sent text, so its adapter count is 1.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void loginScreenSignsATeacherInWithTheActivationCode() {
        AppDriver app = new AppDriver().start(new Intent(AppDriver.app(), LoginActivity.class));
        // Choosing the teacher role before typing selects the activation-code field.
        app.click("role_teacher").type("sign_in_active_code_et", "T1001").click("sign_in");
        app.waitFor("the main screen", () -> app.top() instanceof MainActivity);
    }

    @Test
    public void loginScreenSignsAFamilyInWithTheSmsCode() {
        AppDriver app = new AppDriver().start(new Intent(AppDriver.app(), LoginActivity.class));
        app.click("role_parent").type("sign_in_account", "13700000022").click("sign_in_sms_send");
        // The code is read from the test server for the same number after the send tap.
        app.type("sms_code_et", TestApp.server().smsCode("13700000022")).click("sign_in");
        app.waitFor("the main screen", () -> app.top() instanceof MainActivity);
    }
}
