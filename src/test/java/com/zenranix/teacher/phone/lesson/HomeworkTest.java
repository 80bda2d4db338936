/*
 * Robolectric tests drive the homework tab and the full-screen work gallery through AppDriver
 * against the API server. In one test a student adds gallery photos, in one a teacher pages to a
 * student's second work and grades it, and in one a parent opens a child's works. Each test starts
 * from TestApp.reset and a signed-in driver, walks the screens with clicks and waits, and then
 * checks both the views and the server's homework table. The static helpers search view trees
 * depth-first for a student's group list, the student's own group or a clickable view showing some
 * text, and count homework rows in an adapter or in the server's table; the view searches rely on
 * LessonPlanTest.shows.
 */
package com.zenranix.teacher.phone.lesson;

import static com.zenranix.teacher.phone.lesson.LessonPlanTest.openPeriod;
import static com.zenranix.teacher.phone.lesson.LessonPlanTest.picture;
import static com.zenranix.teacher.phone.lesson.LessonPlanTest.tab;
import static com.zenranix.teacher.phone.lesson.LessonPlanTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenranix.teacher.phone.activity.MainActivity;
import com.zenranix.teacher.phone.activity.UserWorkActivity;
import com.zenranix.teacher.phone.activity.WorkGalleryActivity;
import com.zenranix.teacher.phone.adapter.HomeworkGroupAdapter;
import com.zenranix.teacher.phone.adapter.delegate.HomeworkImpl;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    @Before
    public void setUp() {
        TestApp.reset();
        // The picker flows here read from storage and open the camera, so both permissions are
        // granted on the shadow Application before any screen asks for them.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void studentHandsInTwoPhotos() {
        AppDriver app = TestApp.student();
        // Day -1 picks yesterday's period on the teach tab's calendar, and tab 3 of the lesson
        // pager is the homework tab.
        openPeriod(app, -1, "Still life composition");
        tab(app, 3);
        waitShows(app, "My homework");
        View homeworkTab = LessonPlanTest.list(app);
        HomeworkGroupAdapter mine = myGroup(homeworkTab);
        // Before anything is added, the student's group holds one work that already has a server
        // copy.
        assertEquals(1, works(mine, true));

        tapShowing(app, homeworkTab, "Add");
        // Tapping Add opens a list dialog of sources, and this click chooses its first entry.
        app.clickItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0); // gallery
        Intent picked = new Intent();
        // Each uri is registered by picture() so that the app can read bytes from it, and the two
        // items in one ClipData stand for a multi-select result.
        ClipData clip = ClipData.newRawUri("", picture("content://media/external/images/media/21"));
        clip.addItem(new ClipData.Item(picture("content://media/external/images/media/22")));
        picked.setClipData(clip);
        app.answerExternal(Activity.RESULT_OK, picked);
        assertEquals(3, works(mine, false)); // shown at once; an upload replaces its placeholder
        // The count rises to 3 only when both uploads have replaced their placeholders with rows
        // that have a source.
        app.waitFor("the server's copies", () -> works(mine, true) == 3);
        // The server then holds three homework rows for user 11 in course 2: the seeded one plus
        // the two uploads.
        assertEquals(3, homework(11, 2));
    }

    @Test
    public void teacherViewsAHomeworkFullScreenAndGradesIt() throws Exception {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/api-server/data.json")), StandardCharsets.UTF_8);
        Path data = Files.createTempFile("seed", ".json"); // Wang Fang's work 1 moves to this lesson: she has two
        // The replace needs the seed's exact spacing. If it finds no match, the seed goes in
        // unchanged, the student has a single work, and the swipe to page 1 below shows nothing
        // new.
        Files.write(data, seed.replace("\"homework_id\": 1, \"course_id\": 1", "\"homework_id\": 1, \"course_id\": 2").getBytes(StandardCharsets.UTF_8));
        TestApp.server().reset(data);
        AppDriver app = TestApp.teacher();
        openPeriod(app, -1, "Still life composition");
        tab(app, 3);
        waitShows(app, "Wang Fang");
        RecyclerView wangFang = groupOf(LessonPlanTest.list(app), "Wang Fang");
        // Position 1 of her group list is tapped, and the gallery screen must come to the top.
        LessonPlanTest.tap(app, wangFang, 1).top(WorkGalleryActivity.class);
        ((ViewPager) app.view("gallery_pager")).setCurrentItem(1); // swipes to her next work
        app.settle();
        // The work on page 1 has no comment yet, so the comment block is hidden.
        assertFalse(app.shows("work_gallery_comment"));

        app.click("work_gallery_add_comment");
        app.type("comment_text", "Nice light");
        Button send = app.view("android:button1");
        // The send button stays disabled until a score is set, even with text typed.
        assertFalse(send.isEnabled()); // no score yet
        SeekBar score = app.view("comment_score");
        score.setProgress(85); // the teacher drags the score
        // setProgress from code does not end a touch, so the listener's onStopTrackingTouch is
        // called through the shadow as a finished drag would call it; the button is enabled only
        // after that call.
        shadowOf(score).getOnSeekBarChangeListener().onStopTrackingTouch(score);
        assertTrue(send.isEnabled());
        app.click("android:button1");
        app.waitFor("the comment shown", () -> app.shows("work_gallery_comment"));
        assertEquals("85", ((TextView) app.view("work_gallery_score")).getText().toString());
        assertEquals("Nice light", ((TextView) app.view("work_gallery_text")).getText().toString());
        assertFalse(app.shows("work_gallery_add_comment"));
        // The regex allows any fields between homework_id 3 and score. It does require score as
        // the string "85", then comments and evaluator 1, in that order and last in the object.
        assertTrue(TestApp.server().table("homework").matches(".*\\{\"homework_id\":3,[^}]*\"score\":\"85\",\"comments\":\"Nice light\",\"evaluator\":1}.*"));
    }

    @Test
    public void parentViewsTheChildsWorksInTheGallery() {
        AppDriver app = TestApp.signInWithSms("family", "13700000022"); // Chen Hua, bound to Chen Jie
        app.waitFor("main screen", () -> app.top() instanceof MainActivity);
        app.click("main_account").click("me_student_works").top(UserWorkActivity.class);
        RecyclerView works = app.view("recycler_view");
        // The check uses at least 4 rather than an exact count; it only waits until the works have
        // loaded.
        app.waitFor("the child's works", () -> works.getAdapter().getItemCount() >= 4);
        assertTrue(app.screen().contains("Light and shadow"));
        LessonPlanTest.tap(app, works, 1).top(WorkGalleryActivity.class);
        assertEquals("A", ((TextView) app.view("work_gallery_score")).getText().toString());
        assertEquals("Good tonal range", ((TextView) app.view("work_gallery_text")).getText().toString());
        // A parent can view the grade but gets no control to add a comment.
        assertFalse(app.shows("work_gallery_add_comment"));
    }

    /** The homework group list of one student in the homework tab. */
    static RecyclerView groupOf(View v, String name) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof HomeworkGroupAdapter
                && LessonPlanTest.shows(v, name)) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = groupOf(((ViewGroup) v).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    /** The student's own group in the homework tab. */
    static HomeworkGroupAdapter myGroup(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof HomeworkGroupAdapter
                && ((HomeworkGroupAdapter) ((RecyclerView) v).getAdapter()).isMyGroup()) {
            return (HomeworkGroupAdapter) ((RecyclerView) v).getAdapter();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            HomeworkGroupAdapter found = myGroup(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Homework rows of the group: with a server copy, or all. */
    static int works(HomeworkGroupAdapter group, boolean fromServer) {
        int n = 0;
        for (int i = 0; i < group.getItemCount(); i++) {
            if (group.getItem(i) instanceof HomeworkImpl && (!fromServer || group.getItem(i).getSource() != null)) n++;
        }
        return n;
    }

    /**
     * The method parses the server's homework table as a JSON array and counts rows matching both
     * ids. getAsInt throws if a row lacks user_id or course_id.
     */
    static int homework(int user, int course) {
        int n = 0;
        for (com.google.gson.JsonElement h : new com.google.gson.JsonParser().parse(TestApp.server().table("homework")).getAsJsonArray()) {
            if (h.getAsJsonObject().get("user_id").getAsInt() == user && h.getAsJsonObject().get("course_id").getAsInt() == course) n++;
        }
        return n;
    }

    /** Taps the outermost view under root that takes clicks and shows this text. */
    static void tapShowing(AppDriver app, View root, String text) {
        if (root.hasOnClickListeners() && LessonPlanTest.shows(root, text)) {
            root.performClick();
            app.settle();
            return;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View child = ((ViewGroup) root).getChildAt(i);
            if (LessonPlanTest.shows(child, text)) {
                tapShowing(app, child, text);
                return;
            }
        }
        throw new AssertionError("nothing to tap shows " + text);
    }
}
