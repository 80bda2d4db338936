/*
 * Robolectric tests of the live-lesson screens, run against the stub server. They cover the live
 * list with its carousel and category boxes, watching a live room, playing a replay, starting a
 * live with a cover and push settings, viewing and editing trailers, the recorded-lesson player
 * and sharing a replay. Views are found by the text they show: text() and find() walk every window
 * root depth-first and skip hidden views, and tap() climbs to the nearest clickable ancestor.
 * Server results are read back with live() from the "lives" table. The server is brought up once
 * for the class before any app is built. setUp then resets state and seeds DWLiveReplay with one
 * recording, and the replay and player checks expect its values.
 */
package com.zenranix.teacher.phone.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aldezo.live.activity.PcLivePlayActivity;
import com.aldezo.live.activity.ReplayActivity;
import com.aldezo.live.activity.TrailerInfoActivity;
import com.aldezo.live.activity.TrailerStartActivity;
import com.aldezo.live.x.PlaybackLandscapeActivity;
import com.aldezo.live.x.PlaybackPortraitActivity;
import com.aldezo.live.x.PushPortraitActivity;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.push.core.DWPushConfig;
import com.bokecc.sdk.mobile.push.entity.SpeedRtmpNode;
import com.bokecc.sdk.mobile.push.tools.DWRtmpNodeTool;
import com.facebook.react.ReactApplication;
import com.google.gson.Gson;
import com.wellero.base.api.Api;
import com.wellero.base.model.Live;
import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.LiveListActivity;
import com.zenranix.teacher.phone.activity.LiveListCategoryActivity;
import com.zenranix.teacher.phone.activity.LiveStartActivity;
import com.zenranix.teacher.phone.activity.MainActivity;
import com.zenranix.teacher.phone.activity.PushConfigActivity;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /** The server's URL must be set before the Application first builds the API client. */
    @BeforeClass
    public static void startServer() {
        // The return value is dropped; the call is made only so the server is up before any test
        // builds the app.
        TestApp.server();
    }

    @Before
    public void setUp() {
        TestApp.reset();
        // The 120000 ms record length is two minutes. The player test expects "02:00" for it, and
        // "01:00" after seeking to the middle. Its one chat message shows as "Wang Fang:Nice
        // shading".
        DWLiveReplay.setRecord(120000, Collections.singletonList(
                new ReplayChatMsg("11", "Wang Fang", "Nice shading", "", 5, "student")), Collections.emptyList());
    }

    private static String str(int id) {
        // Looks up strings through the app's resources, so the assertions follow the app's own
        // text.
        return AppDriver.app().getString(id);
    }

    private static AppDriver signedIn(AppDriver app) {
        // Signing in is complete once MainActivity is the top activity.
        return app.waitFor("main screen", () -> app.top() instanceof MainActivity);
    }

    /** The home tab's bridge call, as the page's script makes it. */
    private static AppDriver liveList(AppDriver app) {
        signedIn(app);
        ((ReactApplication) AppDriver.app()).getReactNativeHost().getReactInstanceManager().invoke("UiModule", "toLiveList");
        app.settle().top(LiveListActivity.class);
        return app.waitFor("category boxes", () -> text(app, "Replays") != null);
    }

    private static TextView text(AppDriver app, String text) {
        // Returns the first match across the window roots, in the order app.roots() gives them.
        for (View root : app.roots()) {
            TextView found = find(root, text);
            if (found != null) return found;
        }
        return null;
    }

    private static TextView find(View v, String text) {
        // A view that is invisible or gone is skipped along with its whole subtree, so hidden text
        // never matches.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Only an exact match of the full text counts.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row or button that shows this text. */
    private static AppDriver tap(AppDriver app, String text) {
        View v = text(app, text);
        assertNotNull("no " + text + " on\n" + app.screen(), v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        return app.settle();
    }

    /** Checks a radio button or flips a switch. */
    private static AppDriver check(AppDriver app, String id) {
        // performClick toggles a radio button or switch the way a tap does.
        app.view(id).performClick();
        return app.settle();
    }

    private static AppDriver dialogItem(AppDriver app, int position) {
        // Clicks the given position in the list of the most recently created dialog.
        return app.clickItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), position);
    }

    private static Map<String, Object> live(String ccId) {
        // Gson parses untyped JSON numbers as Double, which is why the tests compare against
        // values such as 1.0.
        List<Map<String, Object>> lives = new Gson().fromJson(TestApp.server().table("lives"), List.class);
        // Gives null when no live has that cc_id, which the delete test uses to prove a row is
        // gone.
        return lives.stream().filter(l -> ccId.equals(l.get("cc_id"))).findFirst().orElse(null);
    }

    private static File cover() throws IOException {
        File cover = new File(AppDriver.app().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // Writes a tiny file starting with PNG header bytes, used as the picked cover for the
            // live and trailer forms.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return cover;
    }

    private static Live fetch(String ccId) throws IOException {
        // A synchronous call through the app's own API client, whose Live result is passed to the
        // trailer and player screens as an extra.
        return Api.getService().getLiveInfo(ccId, null).execute().body().data;
    }

    @Test
    public void liveListShowsTrailersAndCategoryBoxesAndTeacherDeletesHisReplay() {
        AppDriver app = liveList(TestApp.teacher());
        // The carousel shows 3 pages for the seeded lives.
        assertEquals(3, ((ViewPager) app.view("carouselVp")).getAdapter().getCount());
        RecyclerView boxes = app.view("recyclerView");
        // Scrolls so the "Live lessons" box is attached; find() only sees views that are laid out.
        boxes.scrollToPosition(1);
        assertNotNull(app.settle().screen(), text(app, "Live lessons"));
        assertEquals(str(R.string.text_live_trailer), label(find(boxes, "Open class: portraits")));
        assertEquals(str(R.string.text_living), label(find(boxes, "Open class: shading")));
        boxes.scrollToPosition(0);
        app.settle();

        // Opening Replays shows a category screen with a single child in its content layout.
        assertEquals(1, tap(app, "Replays").top(LiveListCategoryActivity.class).contentLayout().getChildCount());
        app.waitFor("replays", () -> text(app, "Color mixing replay") != null);
        deleteReplay(app, "Color mixing replay"); // another teacher's
        assertEquals("not your replay", AppDriver.lastToast());
        // Deleting the teacher's own replay removes its card and its server row (room02), while
        // the other teacher's replay, room03, stays.
        deleteReplay(app, "Hatching replay").waitFor("replay gone", () -> text(app, "Hatching replay") == null);
        assertNull(live("room02"));
        assertNotNull(live("room03"));
    }

    /** The live, upcoming or replay label of the card that shows this title. */
    private static String label(View title) {
        while (!(title.getParent() instanceof RecyclerView)) title = (View) title.getParent();
        return ((TextView) title.findViewById(R.id.text)).getText().toString();
    }

    private static AppDriver deleteReplay(AppDriver app, String title) {
        View card = text(app, title);
        while (!card.isLongClickable()) card = (View) card.getParent();
        app.longClick(card);
        return dialogItem(app, 0);
    }

    @Test
    public void liveItemOpensWatchingScreenAndReplayItemPlaysTheReplay() {
        AppDriver app = liveList(TestApp.student());
        tap(app, "Open class: shading");
        PcLivePlayActivity live = app.top(PcLivePlayActivity.class);
        // The live card opens the room with its cc_id as room_id.
        assertEquals("room01", live.getIntent().getStringExtra("room_id"));
        app.waitFor("room title", () -> "Open class: shading".contentEquals(live.toolbar().getTitle()));
        assertTrue(app.view("live_texture_view") instanceof TextureView);
        // Feeds a chat message straight into the activity, which shows it as "name:text".
        live.onPublicChatMessage(new ChatMessage("12", "Chen Jie", "Hello", "", "10:00", "student"));
        assertNotNull(app.settle().screen(), text(app, "Chen Jie:Hello"));
        app.click("android:home");
        assertTrue(app.top() instanceof LiveListActivity);

        tap(app, "Hatching replay").top(ReplayActivity.class);
        // The replay card passes rec02 as record_id, and the screen shows the chat from the
        // recording seeded in setUp.
        assertEquals("rec02", app.top().getIntent().getStringExtra("record_id"));
        assertNotNull(app.screen(), text(app, "Wang Fang:Nice shading"));
    }

    @Test
    public void teacherStartsLiveWithCoverThenPushSettings() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppDriver app = liveList(TestApp.teacher());
        // Port 0 binds a free local port, so the push-node speed test has a reachable endpoint.
        // The socket stays open until the push screen is up and is closed when the try block ends.
        try (ServerSocket node = new ServerSocket(0)) {
            DWRtmpNodeTool.setNodes(Collections.singletonList(
                    new SpeedRtmpNode("rtmp://127.0.0.1:" + node.getLocalPort() + "/live", "Local node")));
            app.click("live_start");
            dialogItem(app, 0).top(LiveStartActivity.class);

            // The Next button checks fields in order, one toast per tap: cover first, then name,
            // then introduction.
            tap(app, str(R.string.label_next));
            assertEquals(str(R.string.toast_cover_empty), AppDriver.lastToast());
            app.click("thumb");
            dialogItem(app, 0);
            // The first cover-dialog item opens a picker, which is answered with the generated
            // cover file.
            app.answerExternal(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover())));
            tap(app, str(R.string.label_next));
            assertEquals(str(R.string.toast_name_empty), AppDriver.lastToast());
            app.type("title", "Perspective drawing");
            tap(app, str(R.string.label_next));
            assertEquals(str(R.string.toast_introduction_empty), AppDriver.lastToast());
            app.type("summary", "Two vanishing points");
            tap(app, str(R.string.label_next)).top(PushConfigActivity.class);

            // Waits for the speed test to pick "Local node" as the server before any setting is
            // changed.
            app.waitFor("node speed test", () -> "Local node".contentEquals(((TextView) app.view("server_value")).getText()));
            check(app, "orientation_land");
            check(app, "resolution_720p");
            check(app, "beauty_switch");
            tap(app, str(R.string.text_start_live));
            app.waitFor("push screen", () -> app.top() instanceof PushPortraitActivity);
        }
        Intent push = app.top().getIntent();
        DWPushConfig config = (DWPushConfig) push.getSerializableExtra("cc_demo_push_config");
        // The chosen landscape orientation and 720p resolution arrive in the push config as 0 and
        // 2.
        assertEquals(0, config.orientation);
        assertEquals(2, config.videoResolution);
        assertTrue(config.beauty);
        assertEquals("Perspective drawing", push.getStringExtra("title"));
        // The new live is stored on the server as room1006, with the description, the live type,
        // sideways set to 1 and an uploaded cover path.
        Map<String, Object> l = live("room1006");
        assertEquals("Two vanishing points", l.get("description"));
        assertEquals("live", l.get("live_type"));
        assertEquals(1.0, l.get("is_sideways"));
        assertTrue(String.valueOf(l.get("pic_url")).startsWith("uploads/"));
    }

    @Test
    public void trailerShowsCountdownIsSubscribedAndItsOwnerEditsItWithVisibility() throws IOException {
        AppDriver app = signedIn(TestApp.teacher());
        app.start(new Intent(AppDriver.app(), TrailerInfoActivity.class).putExtra("live", fetch("room04")));
        // The countdown for room04 contains the day unit string, and the action button reads
        // "subscribe".
        assertTrue(((TextView) app.view("trailer_time_count")).getText().toString().contains(str(R.string.text_day)));
        assertEquals(str(R.string.text_subscribe), ((TextView) app.view("trailer_action")).getText().toString());
        app.click("trailer_action").waitFor("reminder", () -> "you will be reminded".equals(AppDriver.lastToast()));
        // The follower list now holds the signed-in user's id, parsed as a double.
        assertEquals(Collections.singletonList(1.0), live("room04").get("followers"));

        app.start(new Intent(AppDriver.app(), TrailerStartActivity.class));
        app.click("trailer_start_finish");
        // On an empty form, finishing first asks for a picture.
        assertEquals(str(R.string.toast_trailer_need_picture), AppDriver.lastToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        dialogItem(app.click("trailer_cover"), 0).answerExternal(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover())));
        // Once the cover is accepted, the next missing field is the title, so that toast shows the
        // cover step passed.
        app.click("trailer_start_finish").waitFor("cover uploaded", () -> str(R.string.toast_trailer_title_empty).equals(AppDriver.lastToast()));
        app.back();

        app.start(new Intent(AppDriver.app(), TrailerInfoActivity.class).putExtra("live", fetch("room05")));
        // For room05 the button reads "modify trailer", and it opens the trailer form.
        assertEquals(str(R.string.text_modify_trailer), ((TextView) app.view("trailer_action")).getText().toString());
        app.click("trailer_action").waitFor("trailer form", () -> app.top() instanceof TrailerStartActivity);
        app.click("trailer_start_finish");
        assertEquals(str(R.string.toast_trailer_title_empty), AppDriver.lastToast());
        app.click("trailer_title").type("input_et", "Homework questions").click("android:button1");
        app.click("trailer_summary").type("input_et", "Bring two sketches").click("android:button1");
        // Two positive-button taps accept two picker dialogs in turn with their preset values.
        app.click("trailer_start_time").click("android:button1").click("android:button1");
        // Choosing partial visibility loads the class list; "Color B" is picked and confirmed with
        // finish.
        check(app.click("trailer_visibility"), "visibilityPartly");
        app.waitFor("classes", () -> text(app, "Color B") != null);
        tap(app, "Color B").click("finish");
        assertNotNull(text(app, "Color B"));
        app.click("trailer_start_finish").waitFor("saved", () -> "trailer saved".equals(AppDriver.lastToast()));
        Map<String, Object> l = live("room05");
        assertEquals("Homework questions", l.get("title"));
        assertEquals("Bring two sketches", l.get("description"));
        // The chosen class is stored as tosee "102", and pic_url keeps its seeded value because no
        // new cover was picked.
        assertEquals("102", l.get("tosee"));
        assertEquals("uploads/seed-l5.png", l.get("pic_url"));
    }

    @Test
    public void recordedLivePlayerPlaysPausesSeeksAndAsksBeforeClosing() throws IOException {
        AppDriver app = signedIn(TestApp.student());
        // Runs the same checks on both the portrait and the landscape player.
        for (Class<? extends Activity> screen : List.of(PlaybackPortraitActivity.class, PlaybackLandscapeActivity.class)) {
            app.start(new Intent(AppDriver.app(), screen).putExtra("live", fetch("room02"))).top(screen);
            assertEquals("Hatching replay", ((TextView) app.view("playback_title")).getText().toString());
            assertNotNull(text(app, "Wang Fang:Nice shading"));
            assertEquals("02:00", ((TextView) app.view("playback_duration_tv")).getText().toString());
            View decor = app.top().getWindow().getDecorView();
            // The screen is kept on while playing; the play button pauses playback and clears the
            // flag.
            assertTrue(decor.getKeepScreenOn());
            app.click("playback_play_btn");
            assertFalse(decor.getKeepScreenOn());

            SeekBar bar = app.view("playback_seek_bar");
            // Aims at the middle of the track between the paddings. For example, with width 200
            // and paddings of 10, x = 10 + 180 / 2 = 100. On the 02:00 recording that seeks to
            // "01:00".
            float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
            long now = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
            app.settle();
            assertEquals("01:00", ((TextView) app.view("playback_position_tv")).getText().toString());
            app.click("playback_play_btn");
            // Resuming playback sets keep-screen-on again.
            assertTrue(decor.getKeepScreenOn());

            app.click("playback_shut_down");
            assertNotNull(text(app, str(R.string.text_playback_exit)));
            // The exit prompt leaves the player on top until its positive button is tapped.
            app.top(screen);
            app.click("android:button1");
            assertFalse(screen.isInstance(app.top()));
        }
    }

    @Test
    public void playerSharesTheReplayLinkThroughTheChooser() throws IOException {
        AppDriver app = signedIn(TestApp.student());
        app.start(new Intent(AppDriver.app(), PlaybackPortraitActivity.class).putExtra("live", fetch("room02")));
        // The share button opens a dialog whose positive button fires a chooser through the
        // external-intent hook.
        app.click("playback_share").click("android:button1");
        Intent chooser = app.lastExternal();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the link wrapped in the chooser's EXTRA_INTENT, and it ends with
        // "pages/download".
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("pages/download"));
    }
}
