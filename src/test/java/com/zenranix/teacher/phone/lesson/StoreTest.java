/*
 * Robolectric tests that drive the teacher app through an AppDriver against the stub server from
 * TestApp, covering the "my store" and "shared store" folder screens. Each test opens a store from
 * the account tab with me(), then picks the images or videos tab with folders() and works on
 * folder rows. Results are checked both on screen and in the server's "groups" table, matched as
 * raw JSON text. Row, upload and camera helpers come from LessonPlanTest. count() reads the number
 * a folder row shows, and groupId() looks up a folder's server id by name.
 */
package com.zenranix.teacher.phone.lesson;

import static com.zenranix.teacher.phone.lesson.LessonPlanTest.clickRow;
import static com.zenranix.teacher.phone.lesson.LessonPlanTest.items;
import static com.zenranix.teacher.phone.lesson.LessonPlanTest.picture;
import static com.zenranix.teacher.phone.lesson.LessonPlanTest.shoot;
import static com.zenranix.teacher.phone.lesson.LessonPlanTest.size;
import static com.zenranix.teacher.phone.lesson.LessonPlanTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.github.ixretro.adapter.DataBindingAdapter;
import com.github.ixretro.starter.fragment.RefreshListFragment;
import com.wellero.base.ImageViewerActivity;
import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.GroupDetailActivity;
import com.zenranix.teacher.phone.activity.MainActivity;
import com.zenranix.teacher.phone.activity.MyStoreActivity;
import com.zenranix.teacher.phone.activity.PublicStoreActivity;
import com.zenranix.teacher.phone.adapter.VpAdapter;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void setUp() {
        // Runs before every test so app and server state from an earlier test does not carry over.
        // Granting storage and camera on the shadow application makes permission checks pass, so
        // the camera and gallery flows run without a prompt.
        TestApp.reset();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Signs in as the teacher and waits until MainActivity is on top, so the account tab exists
     * before it is clicked. It then clicks the account tab and the given item id, and returns the
     * driver for chaining.
     */
    static AppDriver me(String item) {
        AppDriver app = TestApp.teacher();
        app.waitFor("main screen", () -> app.top() instanceof MainActivity);
        return app.click("main_account").click(item);
    }

    /** The folder list of the shown tab (0 images, 1 videos). */
    static RecyclerView folders(AppDriver app, int tab) {
        // The cast means folders() only works while a store screen with a view pager is on top.
        ViewPager pager = ((com.github.ixretro.starter.activity.ToolbarViewPagerActivity) app.top()).viewPager();
        pager.setCurrentItem(tab);
        // Settling lets the selected tab's fragment create its view; before that, getView() on it
        // could still be null.
        app.settle();
        return ((VpAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void myStoreListsCreatesOpensAndDeletesFolders() throws Exception {
        AppDriver app = me("me_my_store");
        app.top(MyStoreActivity.class);
        waitShows(app, "My sketches");
        // Visiting tab 1 first checks that the videos folders load too, before the test returns to
        // the images tab.
        RecyclerView videos = folders(app, 1);
        waitShows(app, "Class videos");

        RecyclerView images = folders(app, 0);
        // Position 0 of the images list opens the name dialog for a new folder, whose positive
        // button starts disabled.
        app.clickItem(images, 0);
        assertFalse(((Button) app.view("android:button1")).isEnabled()); // an empty name is refused
        app.type("input_et", "Portraits").click("android:button1");
        waitShows(app, "Portraits");
        // The check is an exact substring of the stored JSON, so it depends on key order as well
        // as the values: name, type 10, admin 1.
        assertTrue(TestApp.server().table("groups").contains("\"name\":\"Portraits\",\"type\":10,\"admin_id\":1"));

        clickRow(app, images, "My sketches");
        app.top(GroupDetailActivity.class);
        app.waitFor("its pictures", () -> size(app.view("recycler_view")) == 2);
        app.back();

        // Relies on the new Portraits folder being at adapter position 2. The long press opens a
        // confirm dialog, and its positive button deletes the folder.
        app.longClick(images.findViewHolderForAdapterPosition(2).itemView).click("android:button1");
        app.waitFor("deleted", () -> "folder deleted".equals(AppDriver.lastToast()) && !app.screen().contains("Portraits"));
        assertFalse(TestApp.server().table("groups").contains("Portraits"));

        TestApp.server().reset(); // the server forgets the sign-in: the next folder is refused
        app.clickItem(images, 0).type("input_et", "Landscapes").click("android:button1");
        // After the reset, the create call is refused, so only the sign-in toast appears and no
        // Landscapes row is added.
        app.waitFor("refused", () -> "Could not create the folder: please sign in again".equals(AppDriver.lastToast()));
        assertFalse(app.screen().contains("Landscapes"));
    }

    @Test
    public void inMyFolderUploadViewDeleteMoveAndShare() throws Exception {
        AppDriver app = me("me_my_store");
        RecyclerView images = folders(app, 0);
        waitShows(app, "My sketches");
        // A second folder is created first so the move step later has a target, and its server id
        // is kept in moved.
        app.clickItem(images, 0).type("input_et", "Moved").click("android:button1");
        app.waitFor("new folder", () -> TestApp.server().table("groups").contains("\"Moved\""));
        int moved = groupId("Moved");
        clickRow(app, images, "My sketches");
        RecyclerView pictures = app.view("recycler_view");
        app.waitFor("its pictures", () -> size(pictures) == 2);

        app.click("from_camera");
        shoot(app);
        // Each upload must raise both the server-side list items(11) and the shown list by one:
        // from 2 to 3 after the camera, then from 3 to 4 after the gallery pick.
        app.waitFor("camera picture uploaded", () -> items(11).size() == 3 && size(pictures) == 3);
        app.click("from_gallery");
        // The gallery pick is answered with the content URI built by picture().
        app.answerExternal(Activity.RESULT_OK, new Intent().setData(picture("content://media/external/images/media/31")));
        app.waitFor("gallery picture uploaded", () -> items(11).size() == 4 && size(pictures) == 4);

        app.clickItem(pictures, 0).top(ImageViewerActivity.class);
        app.back();

        // The long press starts selection with item 0. Clicking item 1 adds it, so bar_delete
        // removes two pictures: 4 becomes 2.
        app.longClick(pictures.findViewHolderForAdapterPosition(0).itemView);
        app.clickItem(pictures, 1).click("bar_delete").click("android:button1");
        app.waitFor("two deleted", () -> items(11).size() == 2 && size(pictures) == 2);
        assertEquals("deleted", AppDriver.lastToast());

        // Remembers the first remaining item's id so the move can be checked on the server by id.
        int picture = items(11).get(0);
        app.longClick(pictures.findViewHolderForAdapterPosition(0).itemView).click("bar_move");
        waitShows(app, "Moved");
        app.rotate(); // the recreated dialog has lost its calls and closes
        assertFalse(app.screen().contains("\"Moved\""));
        // The rotation recreates the activity, so the old list reference is stale and the list is
        // looked up again.
        RecyclerView rotated = app.view("recycler_view");
        app.longClick(rotated.findViewHolderForAdapterPosition(0).itemView).click("bar_move");
        waitShows(app, "Moved");
        // Picks the first folder in the move dialog's group_rv list and confirms. The wait expects
        // the picture in the Moved folder and the shown list to drop from 2 to 1.
        app.clickItem("group_rv", 0).click("android:button1");
        app.waitFor("moved", () -> items(moved).contains(picture) && size(rotated) == 1);
        assertEquals("moved to Moved", AppDriver.lastToast());

        app.view("switch_compat").performClick(); // toggles (it has no click listener of its own)
        app.settle();
        app.waitFor("private", () -> "no longer shared".equals(AppDriver.lastToast()));
        // After the toggle, the folder is stored with is_public 0.
        assertTrue(TestApp.server().table("groups").contains("\"name\":\"My sketches\",\"type\":10,\"admin_id\":1,\"is_public\":0"));

        app.back().top(MyStoreActivity.class);
        // Back on the store list, both rows should read 1. My sketches went 4, then 2 after the
        // delete, then 1 after the move; Moved received one picture.
        app.waitFor("counts refreshed", () -> "1".equals(count(images, "My sketches")) && "1".equals(count(images, "Moved")));
    }

    @Test
    public void sharedStoreBrowsesSchoolFoldersAndCopiesOneIntoMine() {
        // The shared store shows the videos tab's "Shared demos" and the images tab's "Color
        // studies", and also lists the teacher's own "My sketches".
        AppDriver app = me("me_shared_store");
        app.top(PublicStoreActivity.class);
        RecyclerView videos = folders(app, 1);
        waitShows(app, "Shared demos");
        RecyclerView images = folders(app, 0);
        waitShows(app, "Color studies");
        assertTrue(app.screen().contains("My sketches"));

        clickRow(app, images, "Color studies");
        app.top(GroupDetailActivity.class);
        app.waitFor("its picture", () -> size(app.view("recycler_view")) == 1);
        // Calling onRefresh on each RefreshListFragment does what the pull-down gesture would.
        for (Fragment f : app.top(GroupDetailActivity.class).getSupportFragmentManager().getFragments()) {
            if (f instanceof RefreshListFragment) ((RefreshListFragment) f).onRefresh(); // pulled down
        }
        DataBindingAdapter shown = (DataBindingAdapter) ((RecyclerView) app.view("recycler_view")).getAdapter();
        // Waits for the adapter to finish loading, then requires the count to still be 1, so a
        // refresh replaces the rows rather than adding to them.
        app.waitFor("refreshed", () -> !shown.isLoading());
        assertEquals(1, size(app.view("recycler_view")));
        app.back();

        // Only rows attached as children are searched, so Color studies must be on screen to be
        // long-pressed.
        for (int i = 0; i < images.getChildCount(); i++) {
            if (LessonPlanTest.shows(images.getChildAt(i), "Color studies")) app.longClick(images.getChildAt(i));
        }
        // The first entry of the long-press dialog's list is the copy action.
        app.clickItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
        app.waitFor("copied", () -> "folder copied to my store".equals(AppDriver.lastToast()));
        // The copy is stored as the teacher's own private folder (admin 1, is_public 0) holding
        // item 110.
        assertTrue(TestApp.server().table("groups").contains("\"name\":\"Color studies\",\"type\":10,\"admin_id\":1,\"is_public\":0,\"items\":[110]"));
    }

    /** The count a folder row shows. */
    static String count(RecyclerView folders, String name) {
        // Scans only attached child views, so a row scrolled off screen gives null rather than its
        // count.
        for (int i = 0; i < folders.getChildCount(); i++) {
            if (LessonPlanTest.shows(folders.getChildAt(i), name)) {
                return ((TextView) folders.getChildAt(i).findViewById(R.id.group_count)).getText().toString();
            }
        }
        return null;
    }

    static int groupId(String name) {
        // Parses the whole groups table as a JSON array and returns the group_id of the first
        // entry whose name matches exactly.
        for (com.google.gson.JsonElement g : new com.google.gson.JsonParser().parse(TestApp.server().table("groups")).getAsJsonArray()) {
            if (name.equals(g.getAsJsonObject().get("name").getAsString())) return g.getAsJsonObject().get("group_id").getAsInt();
        }
        // Fails the test when no folder has that name.
        throw new AssertionError("no folder " + name);
    }
}
