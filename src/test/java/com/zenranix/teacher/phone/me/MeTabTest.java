/*
 * Drives the signed-in app through the me tab under Robolectric, then checks both what the screens
 * show and what the test server stored. Each test begins from a fresh TestApp state and signs in
 * as a teacher, student or parent. It then goes through meTab, which waits for MainActivity before
 * opening the account tab. The static helpers cover the recurring steps: confirming an input
 * dialog, tapping an item in the latest dialog, answering a gallery request with a temporary file,
 * and finding a server record by a key. SettingsCrashTest in the same package reuses meTab.
 */
package com.zenranix.teacher.phone.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellero.base.manager.AccountManager;
import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.ChatRoomActivity;
import com.zenranix.teacher.phone.activity.FeedbackActivity;
import com.zenranix.teacher.phone.activity.MainActivity;
import com.zenranix.teacher.phone.activity.ParentCardActivity;
import com.zenranix.teacher.phone.activity.SimpleInfoActivity;
import com.zenranix.teacher.phone.activity.StudentCardActivity;
import com.zenranix.teacher.phone.activity.TeacherCardActivity;
import com.zenranix.teacher.phone.activity.UserWorkActivity;
import com.zenranix.teacher.phone.activity.WvActivity;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Before
    public void setUp() {
        // Every test shares TestApp's app and server state, so it is reset before each test to
        // keep earlier edits from leaking into later assertions.
        TestApp.reset();
        // The permission is granted up front, so flows that read a file picked from storage find
        // it already held instead of stopping at a permission request.
        shadowOf((android.app.Application) AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Waits until sign-in has reached the main screen, then opens the me tab. */
    static AppDriver meTab(AppDriver app) {
        // Sign-in finishes asynchronously. Clicking main_account before MainActivity is on top
        // would look for it on an earlier screen.
        return app.waitFor("main screen", () -> app.top() instanceof MainActivity).click("main_account");
    }

    static void toast(AppDriver app, String text) {
        // Compares only the latest toast. An earlier toast with the same text no longer matches
        // once a newer toast has replaced it.
        app.waitFor("toast " + text, () -> text.equals(AppDriver.lastToast()));
    }

    static String shown(AppDriver app, String id) {
        // Looks the view up by its id name and reads its current text. The cast throws
        // ClassCastException if that id names a view that is not a TextView.
        return ((TextView) app.view(id)).getText().toString();
    }

    static AppDriver edit(AppDriver app, String row, String value) {
        // android:button1 is the positive button of a platform AlertDialog. This does not wait for
        // the save, so each caller follows it with waitFor or toast.
        return app.click(row).type("input_et", value).click("android:button1");
    }

    static AppDriver pick(AppDriver app, int which) {
        // which is a zero-based position in the dialog's list. ShadowDialog returns whichever
        // dialog appeared last, so this must come right after the click that opens the wanted
        // dialog.
        return app.clickItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), which);
    }

    /** Picks an image from the gallery through the app's image dialog. */
    static AppDriver pickImage(AppDriver app, String row) throws Exception {
        // createTempFile gives a fresh file on every call, so repeated picks in one run do not
        // overwrite each other.
        File png = File.createTempFile("shot", ".png");
        // Only a few bytes are written. The callers check where the upload landed, never the
        // picture it holds.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Item 0 of the image dialog is taken as the gallery choice, and the assertion below
        // confirms it by the ACTION_GET_CONTENT action of the intent sent out.
        pick(app.click(row), 0);
        assertEquals(Intent.ACTION_GET_CONTENT, app.lastExternal().getAction());
        // Answers the pending external request as the gallery would, returning a file Uri as the
        // result data.
        return app.answerExternal(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    static boolean drawerShows(AppDriver app, int id) {
        // findItem returns null for an id that is not in the menu, so an unknown id ends in a
        // NullPointerException rather than false.
        return ((NavigationView) app.view("me_drawer_nv")).getMenu().findItem(id).isVisible();
    }

    /** The server's stored record of that table whose key has that value. */
    static JsonObject row(String table, String key, int value) {
        // The server hands the table back as a JSON array string. Records without the key are
        // skipped before getAsInt is called. The first match wins, so a duplicated key value
        // yields only the earliest record.
        for (JsonElement e : new JsonParser().parse(TestApp.server().table(table)).getAsJsonArray()) {
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsInt() == value) return e.getAsJsonObject();
        }
        // Throwing AssertionError makes a missing record a test failure whose message names the
        // table, the key and the value.
        throw new AssertionError("no " + table + " with " + key + " " + value);
    }

    static String text(int id) {
        // Resolves through the app context, so the expected text follows the same resources the
        // app itself shows.
        return AppDriver.app().getString(id);
    }

    @Test
    public void teacherEditsAvatarNameGenderProvincePhoneAndSubjects() throws Exception {
        // Each change is checked twice: on screen through waitFor, then in the stored server
        // record at the end. A change that only updates the UI therefore still fails.
        AppDriver app = meTab(TestApp.teacher()).click("me_info");
        app.top(TeacherCardActivity.class);
        assertEquals("Li Wei", shown(app, "name"));
        edit(app, "name_item", "Li Wei Jr").waitFor("name", () -> shown(app, "name").equals("Li Wei Jr"));
        // Item 0 of the gender dialog shows as female, and the stored record below holds gender 20
        // for it.
        pick(app.click("gender_item"), 0).waitFor("gender", () -> shown(app, "gender").equals("female"));
        // Item 2 of the province dialog shows as Guangdong, and the server stores province_id 3.
        pick(app.click("province_item"), 2).waitFor("province", () -> shown(app, "location").equals("Guangdong"));
        edit(app, "phone_item", "13811112222").waitFor("phone", () -> shown(app, "phone").equals("13811112222"));
        // Subjects is confirmed with the positive button after the pick. The screen joins names
        // with commas, while the server stores the ids as 1,2,3.
        pick(app.click("subjects_item"), 2).click("android:button1")
                .waitFor("subjects", () -> shown(app, "subjects").equals("Sketch,Color,Design"));
        // The avatar is checked through AccountManager's cached admin, whose pic_url contains
        // /uploads/u. The server record below stores the path starting with uploads/u.
        pickImage(app, "profile_item")
                .waitFor("avatar", () -> AccountManager.getInstance().getAdmin().pic_url.contains("/uploads/u"));
        // admin_id 1 is the record of the account TestApp.teacher signs in as.
        JsonObject me = row("accounts", "admin_id", 1);
        // Joining the fields with | lets a single assertion show every field that differs in one
        // failure message.
        assertEquals("Li Wei Jr|13811112222|20|3|1,2,3", me.get("name").getAsString() + "|" + me.get("phone_number").getAsString()
                + "|" + me.get("gender").getAsString() + "|" + me.get("province_id").getAsInt() + "|" + me.get("expert_category").getAsString());
        assertTrue(me.get("pic_url").getAsString().startsWith("uploads/u"));
    }

    @Test
    public void studentEditsTheCard() {
        AppDriver app = meTab(TestApp.student()).click("me_info");
        app.top(StudentCardActivity.class);
        assertEquals("No. 4 High School", shown(app, "high_school"));
        edit(app, "high_school_item", "No. 9 High School")
                .waitFor("school", () -> shown(app, "high_school").equals("No. 9 High School"));
        // The student account's record is admin_id 11.
        assertEquals("No. 9 High School", row("accounts", "admin_id", 11).get("school_name").getAsString());
    }

    @Test
    public void parentEditsTheCard() {
        AppDriver parent = meTab(TestApp.family()).click("me_info");
        parent.top(ParentCardActivity.class);
        assertEquals("Wang Jun", shown(parent, "name"));
        edit(parent, "phone_item", "13700009999").waitFor("phone", () -> shown(parent, "phone").equals("13700009999"));
        // The parent account's record is admin_id 21.
        assertEquals("13700009999", row("accounts", "admin_id", 21).get("phone_number").getAsString());
    }

    @Test
    public void inactiveStudentBindsAnActivationCode() {
        // Signing in by SMS with this number leads to the SimpleInfoActivity profile form before
        // the main screen. The account is still not activated after the form is finished.
        AppDriver app = TestApp.signInWithSms("student", "13900000014");
        app.waitFor("profile form", () -> app.top() instanceof SimpleInfoActivity);
        meTab(app.type("simple_info_name", "Liu Yang").click("simple_info_finish"));
        assertFalse(AccountManager.getInstance().isActived());
        // A wrong code is tried first. Only its failure toast is awaited before the right code is
        // entered.
        edit(app, "me_bind_code_num", "S9999");
        toast(app, "wrong activation code");
        edit(app, "me_bind_code_num", "S3001");
        toast(app, "activation code bound");
        assertTrue(AccountManager.getInstance().isActived());
        // Once a code is bound, the drawer hides the bind-code entry.
        assertFalse(drawerShows(app, R.id.me_bind_code_num));
        // The codes table links the used code to account 14 through used_by.
        assertEquals(14, row("codes", "used_by", 14).get("used_by").getAsInt());
        assertEquals("S3001", row("codes", "used_by", 14).get("code").getAsString());
    }

    @Test
    public void parentBindsAChildThenSeesTheChildsWorks() {
        AppDriver app = meTab(TestApp.family());
        // The works entry stays hidden until a child is bound, and a wrong binding code does not
        // reveal it.
        assertFalse(drawerShows(app, R.id.me_student_works));
        edit(app, "me_family_bind_student", "F0000");
        toast(app, "wrong binding code");
        assertFalse(drawerShows(app, R.id.me_student_works));
        edit(app, "me_family_bind_student", "F5011");
        toast(app, "bound to Wang Fang");
        // After a successful binding, the binding entry hides and the works entry opens
        // UserWorkActivity.
        assertFalse(drawerShows(app, R.id.me_family_bind_student));
        app.click("me_student_works").top(UserWorkActivity.class);
    }

    @Test
    public void shareTheAppShowsTheDownloadPageAndTheShareDialog() {
        AppDriver app = meTab(TestApp.teacher()).click("me_share_app");
        app.waitFor("download page", () -> app.top() instanceof WvActivity);
        WebView page = app.view("web_view");
        // The download page is loaded from the test server's base URL, so the assertion holds
        // whatever port the server runs on.
        assertEquals(TestApp.server().baseUrl() + "pages/download", shadowOf(page).getLastLoadedUrl());
        app.click("share");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Drawing and painting classes for teenagers", shown(app, "android:message"));
        app.click("android:button1");
        // The external intent carries the actual share intent in EXTRA_INTENT, as a chooser intent
        // does. The shared text is the download page URL.
        Intent sent = app.lastExternal().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(TestApp.server().baseUrl() + "pages/download", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void customerServiceLoadsTheAgentPageThenOffersChatAndPhone() {
        AppDriver app = meTab(TestApp.teacher()).click("me_face_agent");
        // The online and phone buttons appear only once the agent page has loaded, so the wait is
        // on faceAgentOnline being shown.
        app.waitFor("agent buttons", () -> app.shows("faceAgentOnline"));
        assertEquals(TestApp.server().baseUrl() + "pages/agent", shadowOf((WebView) app.view("webView")).getLastLoadedUrl());
        app.click("faceAgentPhone");
        // ACTION_DIAL opens the dialer with the number filled in. It does not place the call.
        assertEquals(Intent.ACTION_DIAL, app.lastExternal().getAction());
        assertEquals("tel:4005550100", app.lastExternal().getDataString());
        app.click("faceAgentOnline").top(ChatRoomActivity.class);
    }

    @Test
    public void feedbackNeedsAReasonAndIsStoredWithScreenshotAndPhone() throws Exception {
        AppDriver app = meTab(TestApp.student()).click("me_feed_back");
        app.top(FeedbackActivity.class);
        app.click("feedback_send");
        // The toast is read right after the click without waiting, so the empty-reason check
        // happens synchronously on the send click.
        assertEquals(text(R.string.toast_feedback_reason_empty), AppDriver.lastToast());
        app.type("feedback_reason", "The schedule does not refresh");
        pickImage(app, "feedback_image").type("feedback_phone", "13900000011").click("feedback_send");
        // The activity leaving the top marks a finished send. The thank-you toast is awaited
        // afterwards.
        app.waitFor("feedback sent", () -> !(app.top() instanceof FeedbackActivity));
        toast(app, "thank you for your feedback");
        // The feedback row is found by the student's admin_id 11. It holds the typed reason and
        // phone, the uploaded image path, and the network state, which reads MOBILE in this setup.
        JsonObject sent = row("feedback", "admin_id", 11);
        assertEquals("The schedule does not refresh|13900000011", sent.get("content").getAsString() + "|" + sent.get("contact").getAsString());
        assertTrue(sent.get("image").getAsString().startsWith("uploads/u"));
        assertEquals("MOBILE", sent.get("network_state").getAsString());
    }
}
