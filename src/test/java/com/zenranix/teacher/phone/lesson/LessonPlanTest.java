/*
 * Robolectric tests drive a lesson period's plan screen through AppDriver against the API server.
 * They cover its text tab, its image and video group tabs, and the group detail screen with its
 * sources: camera, gallery, library, chapters, own store and shared folders. Each test signs in a
 * teacher, opens a period from the teach tab's calendar with openPeriod, switches pager pages with
 * tab and waits for text with waitShows. It then checks the views, and the server's groups and
 * plans tables through items and table. The static helpers are shared with HomeworkTest: view-tree
 * searches (shows, clickable, clickRow, tap), list readers (list, size, id), and answers given for
 * outside apps (shoot, picture).
 */
package com.zenranix.teacher.phone.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.ixretro.adapter.DataBindingAdapter;
import com.google.gson.Gson;
import com.wellero.base.ImageViewerActivity;
import com.wellero.base.activity.SimpleVdoActivity;
import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.GroupDetailActivity;
import com.zenranix.teacher.phone.activity.LessonActivity;
import com.zenranix.teacher.phone.activity.LessonEditorActivity;
import com.zenranix.teacher.phone.activity.MainActivity;
import com.zenranix.teacher.phone.activity.MetisProviderActivity;
import com.zenranix.teacher.phone.activity.StoreProviderActivity;
import com.zenranix.teacher.phone.adapter.VpAdapter;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;
import com.zenranix.teacher.phone.model.ImageWrapper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LessonPlanTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    /** From the teach tab: the period of the day (0 today, -1 yesterday) that shows this plan. */
    static LessonActivity openPeriod(AppDriver app, int day, String plan) {
        app.waitFor("main screen", () -> app.top() instanceof MainActivity);
        app.click("main_teach");
        RecyclerView days = app.view("schedule_date_rv");
        // Days are counted from the strip's middle position, so with 15 dates a day of -1 clicks
        // position 6.
        app.clickItem(days, days.getAdapter().getItemCount() / 2 + day);
        // The schedule loads asynchronously, so the row is looked for only once the plan's text is
        // on screen.
        waitShows(app, plan);
        clickRow(app, app.view("schedule_rv"), plan);
        app.waitFor("lesson screen", () -> app.top() instanceof LessonActivity);
        return app.top(LessonActivity.class);
    }

    /** Taps the shown row of the list that shows this text. */
    static void clickRow(AppDriver app, RecyclerView list, String text) {
        // Only rows currently laid out are searched, since getChildCount counts attached children.
        // A row scrolled off screen is reported as missing, and a matching child is mapped back to
        // its adapter position for the click.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                app.clickItem(list, list.getChildAdapterPosition(list.getChildAt(i)));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the row at the position where its layout takes clicks (a video row takes them inside). */
    static AppDriver tap(AppDriver app, RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which ends
        // in a NullPointerException. The driver is returned after settling so that calls can
        // chain.
        clickable(list.findViewHolderForAdapterPosition(position).itemView).performClick();
        return app.settle();
    }

    /**
     * The search is depth-first with the view itself checked first, so the outermost view with a
     * click listener wins. It returns null when no view in the subtree has one.
     */
    static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = clickable(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static boolean shows(View v, String text) {
        // contentEquals requires the whole text to match, not a substring. For example, "Add"
        // matches a TextView showing Add but not one showing Add images.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static void tab(AppDriver app, int index) {
        // After setCurrentItem, settle lets the new page's fragment run and start its loading
        // before the caller waits on it.
        app.top(LessonActivity.class).viewPager().setCurrentItem(index);
        app.settle();
    }

    static void waitShows(AppDriver app, String text) {
        try {
            // This check is a substring match on the driver's screen dump, unlike shows. On
            // timeout the dump is added to the message.
            app.waitFor(text, () -> app.screen().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on\n" + app.screen());
        }
    }

    static String text(AppDriver app) {
        WebView md = app.view("txt_md_view");
        // This is the HTML most recently passed to loadDataWithBaseURL. It is empty before any
        // load, so contains checks keep waiting instead of throwing.
        return shadowOf(md).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(md).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void periodPlanShowsItsTabs_authorEdits_viewerOnlyReads() {
        AppDriver app = TestApp.teacher();
        openPeriod(app, -1, "Still life composition");
        app.waitFor("plan text", () -> text(app).contains("Arranging objects on a table."));
        // The period's author gets the edit button, and the later period viewed by a non-author
        // must not have it.
        assertTrue(app.shows("txt_editor_btn"));
        tab(app, 1);
        waitShows(app, "Setups");
        // The screen dump quotes texts, so this looks for a view whose whole text is Add.
        assertTrue(app.screen().contains("\"Add\""));
        tab(app, 2);
        waitShows(app, "(0 in all)");
        tab(app, 3);
        waitShows(app, "Wang Fang");
        waitShows(app, "Chen Jie");

        // Two backs leave the lesson screen and then the calendar, so openPeriod finds the main
        // screen again.
        app.back().back();
        openPeriod(app, 0, "Perspective basics");
        app.waitFor("plan text", () -> text(app).contains("One- and two-point perspective."));
        assertFalse(app.shows("txt_editor_btn"));
        tab(app, 1);
        waitShows(app, "Perspective samples");
        assertFalse(app.screen().contains("\"Add\""));
    }

    @Test
    public void authorEditsTheTextAndReopensIt() {
        AppDriver app = TestApp.teacher();
        openPeriod(app, 0, "Light and shadow");
        app.waitFor("plan text", () -> text(app).contains("How light falls"));
        app.click("txt_editor_btn");
        app.top(LessonEditorActivity.class);
        app.type("rich_editor", " Then shadows.");
        app.click("format_clear"); // plain text stays plain, and the editor stays open to typing
        assertTrue(app.view("rich_editor").isEnabled());
        app.click("format_bold").click("edit_finish");
        app.waitFor("saved", () -> "text saved".equals(AppDriver.lastToast()));
        // The expected stored HTML is the seeded sentence with the typed text appended, and the
        // whole paragraph wrapped in bold.
        String bold = "<p><b>How light falls on simple forms. Then shadows.</b></p>";
        assertTrue(TestApp.server().table("plans").contains(bold));

        app.back();
        openPeriod(app, 0, "Light and shadow");
        app.waitFor("new text", () -> text(app).contains(bold));
    }

    @Test
    public void authorCreatesAndDeletesImageAndVideoGroups() {
        AppDriver app = TestApp.teacher();
        openPeriod(app, 0, "Light and shadow");
        for (String name : new String[]{"Week 1", "Week 2"}) {
            // Week 1 is made on tab 1 (images) and Week 2 on tab 2 (videos), and each tab starts
            // with one folder.
            tab(app, name.equals("Week 1") ? 1 : 2);
            waitShows(app, "1 folders");
            RecyclerView list = list(app);
            app.clickItem(list, 0);
            // OK stays disabled while the name field is empty.
            assertFalse(((Button) app.view("android:button1")).isEnabled());
            app.type("input_et", name).click("android:button1");
            waitShows(app, name);
            assertTrue(TestApp.server().table("groups").contains("\"name\":\"" + name + "\""));

            // The new group sits at position 2. A long press offers deletion and the confirm
            // button carries it out.
            app.longClick(list.findViewHolderForAdapterPosition(2).itemView).click("android:button1");
            app.waitFor("deleted", () -> !app.screen().contains(name));
            assertFalse(TestApp.server().table("groups").contains(name));
        }
    }

    @Test
    public void authorAddsImagesFromCameraGalleryLibraryAndStore_viewsAndDeletesThem() throws Exception {
        AppDriver app = TestApp.teacher();
        openPeriod(app, 0, "Light and shadow");
        tab(app, 1);
        waitShows(app, "Reference images");
        app.clickItem(list(app), 1);
        app.top(GroupDetailActivity.class);
        RecyclerView images = app.view("recycler_view");
        // Group 1 holds the three seeded images 101, 102 and 103.
        app.waitFor("the group's images", () -> size(images) == 3);

        app.click("from_camera");
        // The camera result comes back through the file named in the intent, so one more item
        // appears on the server.
        shoot(app);
        app.waitFor("camera picture uploaded", () -> items(1).size() == 4);

        app.click("from_gallery");
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", picture("content://media/external/images/media/7"));
        clip.addItem(new ClipData.Item(picture("content://media/external/images/media/8")));
        picked.setClipData(clip);
        app.answerExternal(Activity.RESULT_OK, picked);
        app.waitFor("gallery pictures uploaded", () -> items(1).size() == 6 && size(images) == 6);

        app.click("from_metis");
        app.top(MetisProviderActivity.class);
        RecyclerView library = app.view("recycler_view");
        app.waitFor("library images", () -> size(library) >= 7);
        // The id of library item 4 is read before the click, so the check after finish can find
        // exactly that image in the group.
        int chosen = ((ImageWrapper) ((DataBindingAdapter) library.getAdapter()).getItem(4).getSource()).id;
        app.clickItem(library, 4).click("finish");
        app.top(GroupDetailActivity.class);
        app.waitFor("library image added", () -> items(1).contains(chosen) && size(images) == 7);

        app.click("from_store");
        app.top(StoreProviderActivity.class);
        RecyclerView store = app.view("recycler_view");
        app.waitFor("my store's first folder", () -> size(store) == 2);
        app.clickItem(store, 0).clickItem(store, 1).click("finish");
        // With the two store items 108 and 109 the group reaches 9: 3 seeded, 1 camera, 2 gallery,
        // 1 library and 2 store.
        app.waitFor("store images added", () -> items(1).containsAll(java.util.Arrays.asList(108, 109)) && size(images) == 9);

        app.clickItem(images, 0);
        app.top(ImageViewerActivity.class);
        app.back();

        app.longClick(images.findViewHolderForAdapterPosition(0).itemView);
        // The long press selects position 0 and the click adds position 1, so two of the nine go
        // and 7 remain; 101 must be among the deleted.
        app.clickItem(images, 1).click("bar_delete").click("android:button1");
        app.waitFor("two deleted", () -> items(1).size() == 7 && size(images) == 7);
        assertFalse(items(1).contains(101));
    }

    @Test
    public void authorAddsVideosFromLibraryChaptersAndStore_deletesAndPlaysOne() {
        AppDriver app = TestApp.teacher();
        openPeriod(app, 0, "Light and shadow");
        tab(app, 2);
        waitShows(app, "Demo videos");
        app.clickItem(list(app), 1);
        app.top(GroupDetailActivity.class);
        RecyclerView videos = app.view("recycler_view");
        // Group 2 holds the two seeded videos.
        app.waitFor("the group's videos", () -> size(videos) == 2);

        app.click("from_metis");
        app.top(MetisProviderActivity.class);
        waitShows(app, "Pencil sketch basics");
        clickRow(app, app.view("recycler_view"), "Pencil sketch basics");
        waitShows(app, "Two-point perspective");
        app.rotate(); // the recreated dialog has lost its course and listener and closes
        waitShows(app, "Pencil sketch basics");
        clickRow(app, app.view("recycler_view"), "Pencil sketch basics");
        waitShows(app, "Two-point perspective");
        clickRow(app, app.view("recycler_view"), "Two-point perspective");
        app.click("android:button1");
        clickRow(app, app.view("recycler_view"), "Pencil sketch basics"); // reopened: its chapter is marked, not chosen again
        waitShows(app, "Two-point perspective");
        app.click("android:button1");
        // A single chapter counts as chosen after both confirmations.
        waitShows(app, "1 selected");
        app.click("finish");
        app.top(GroupDetailActivity.class);
        app.waitFor("chapter added", () -> items(2).contains(203) && size(videos) == 3);

        app.click("from_store");
        app.top(StoreProviderActivity.class);
        waitShows(app, "Class videos");
        app.waitFor("its video", () -> size(app.view("recycler_view")) == 1);
        // Store video rows take clicks on an inner view, so tap is used rather than clickItem.
        tap(app, app.view("recycler_view"), 0).click("finish");
        app.waitFor("store video added", () -> items(2).contains(204) && size(videos) == 4);

        // Selection mode starts from the inner clickable view of the first video row, and then the
        // selection is deleted; the seeded 201 must be gone.
        app.longClick(clickable(videos.findViewHolderForAdapterPosition(0).itemView)).click("bar_delete").click("android:button1");
        app.waitFor("deleted", () -> !items(2).contains(201) && size(videos) == 3);

        app.back(); // leaves select mode
        Uri hatching = Uri.parse(TestApp.server().baseUrl() + "media/vid202"); // the player can prepare it
        // ShadowMediaPlayer prepares only data sources that have registered media info. This entry
        // gives 60000 ms of duration and no preparation delay, so the player screen can open.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppDriver.app(), hatching), new ShadowMediaPlayer.MediaInfo(60000, 0));
        tap(app, videos, 0).top(SimpleVdoActivity.class);
    }

    @Test
    public void pickersReturnTheChosenIds_anEmptyChoiceReturnsNothing() {
        AppDriver app = TestApp.teacher();
        openPeriod(app, 0, "Light and shadow");
        tab(app, 1);
        waitShows(app, "Reference images");
        app.clickItem(list(app), 1);
        RecyclerView images = app.view("recycler_view");
        app.waitFor("the group's images", () -> size(images) == 3);

        app.click("from_metis").top(MetisProviderActivity.class);
        app.click("manageBtn").rotate(); // the recreated sheet has lost its list and closes
        // Finishing with nothing chosen returns to the group screen and must add nothing, and the
        // same holds for the store below.
        app.click("finish").top(GroupDetailActivity.class);
        app.click("from_store").top(StoreProviderActivity.class);
        app.waitFor("my store's first folder", () -> size(app.view("recycler_view")) == 2);
        app.click("finish").top(GroupDetailActivity.class);
        assertEquals(java.util.Arrays.asList(101, 102, 103), items(1));

        app.click("from_metis");
        RecyclerView library = app.view("recycler_view");
        app.waitFor("library images", () -> size(library) >= 7);
        List<Integer> fresh = new ArrayList<>();
        // The first two library positions whose ids are not yet in group 1 are chosen, so that
        // each choice really adds an item.
        for (int i = 0; i < size(library) && fresh.size() < 2; i++) {
            if (!items(1).contains(id(library, i))) fresh.add(i);
        }
        int dropped = id(library, fresh.get(0)), kept = id(library, fresh.get(1));
        app.clickItem(library, fresh.get(0)).clickItem(library, fresh.get(1));
        waitShows(app, "2 selected");
        filter(app, "Portrait"); // the rows change, the choice stays
        app.waitFor("portraits", () -> size(library) == 2);
        int portrait = id(library, 0);
        app.clickItem(library, 0);
        waitShows(app, "3 selected");
        filter(app, "All");
        app.waitFor("all library images", () -> size(library) >= 7);
        // After returning to All, the row kept earlier is still marked selected at its old
        // position.
        assertTrue(((DataBindingAdapter) library.getAdapter()).getItem(fresh.get(1)).isSelected());
        app.click("manageBtn");
        // manageBtn opens a list of the current choice, and its first row is tapped twice.
        View row = ((RecyclerView) app.view("recycler_view")).findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        row.performClick(); // a double tap takes it out of the choice
        app.settle().click("finish_btn");
        waitShows(app, "2 selected");
        app.click("finish");
        // The 3 seeded images plus the kept one and the portrait make 5, and the dropped one must
        // not reach the server.
        app.waitFor("the ones kept added", () -> size(images) == 5 && items(1).containsAll(java.util.Arrays.asList(kept, portrait)));
        assertFalse(items(1).contains(dropped));

        // Shared folders open in the same provider screen as the store.
        app.click("from_share").top(StoreProviderActivity.class);
        app.waitFor("the first school folder", () -> size(app.view("recycler_view")) == 2);
        ((Spinner) app.view("spinner")).setSelection(1); // the other school folder
        waitShows(app, "Color studies");
        // The wait also checks that the first row is 110, so it does not end on the previous
        // folder's rows.
        app.waitFor("its picture", () -> size(app.view("recycler_view")) >= 1 && id(app.view("recycler_view"), 0) == 110);
        app.clickItem("recycler_view", 0).click("finish");
        app.waitFor("shared picture added", () -> size(images) == 6 && items(1).contains(110));
    }

    /** Commits the library's filter drawer with this category. */
    static void filter(AppDriver app, String category) {
        app.click("filter");
        RecyclerView tags = app.view("rv_1");
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (shows(tags.getChildAt(i), category)) clickable(tags.getChildAt(i)).performClick();
        }
        app.settle().click("finish_btn");
    }

    static int id(RecyclerView list, int position) {
        // The position is an adapter position, and the id is read from the ImageWrapper behind
        // that row.
        return ((ImageWrapper) ((DataBindingAdapter) list.getAdapter()).getItem(position).getSource()).id;
    }

    /** The camera app's part: the picture goes to the file behind EXTRA_OUTPUT (the provider's cache-path). */
    static void shoot(AppDriver app) throws Exception {
        // The picture is written under the cache directory at the uri's path, and the answer
        // carries no data because the camera's result is the file itself.
        Uri out = app.lastExternal().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(AppDriver.app().getCacheDir(), out.getPath()).toPath(), PICTURE);
        app.answerExternal(Activity.RESULT_OK, null);
    }

    /**
     * These bytes are written by shoot and served by picture for every picture the tests add. They
     * are decoded once with default Base64 flags.
     */
    static final byte[] PICTURE = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);

    /** A picture the gallery app offers under this content uri. */
    static Uri picture(String uri) {
        Uri u = Uri.parse(uri);
        // Registering the stream on the shadow ContentResolver lets the app open this uri as the
        // gallery app's file.
        shadowOf(AppDriver.app().getContentResolver()).registerInputStream(u, new ByteArrayInputStream(PICTURE));
        return u;
    }

    static int size(RecyclerView list) {
        // The adapter's data size is used rather than laid-out children, so rows off screen are
        // counted too.
        return ((DataBindingAdapter) list.getAdapter()).getDataSize();
    }

    /** The item ids the server holds in the group. */
    @SuppressWarnings("unchecked")
    static List<Integer> items(int groupId) {
        // Gson turns untyped JSON numbers into Double, so ids are read through Number.intValue. A
        // group id that is absent gives an empty list.
        List<Map<String, Object>> groups = new Gson().fromJson(TestApp.server().table("groups"), List.class);
        List<Integer> ids = new ArrayList<>();
        for (Map<String, Object> g : groups) {
            if (((Number) g.get("group_id")).intValue() == groupId) {
                for (Object id : (List<Object>) g.get("items")) ids.add(((Number) id).intValue());
            }
        }
        return ids;
    }

    static RecyclerView list(AppDriver app) {
        ViewPager pager = app.top(LessonActivity.class).viewPager();
        // The page shown by the pager is found through VpAdapter.getItem, and its recycler_view is
        // looked up inside that fragment's view.
        Fragment shown = ((VpAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return shown.getView().findViewById(R.id.recycler_view);
    }
}
