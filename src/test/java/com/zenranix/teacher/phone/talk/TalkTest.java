/*
 * End-to-end tests of the messages tab against the API test server and an in-process IM server,
 * TIMServer, which can act as any user. setUp signs three other accounts in through Api and grants
 * storage and audio permissions. The helpers that stand in for other users run IM calls as a named
 * user and then idle the main looper, so results are in place before they are read. The app-side
 * helpers find a shown text, tap it, type into fields and read rows. Most tests first seed IM
 * state as other users, then sign in through TestApp, and check both the screens and what the IM
 * side or server stored.
 */
package com.zenranix.teacher.phone.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.ixretro.adapter.LayoutImpl;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMServer;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.wellero.base.api.Api;
import com.zenranix.teacher.phone.activity.ChatInfoActivity;
import com.zenranix.teacher.phone.activity.ChatRoomActivity;
import com.zenranix.teacher.phone.activity.GroupCreateActivity;
import com.zenranix.teacher.phone.activity.MainActivity;
import com.zenranix.teacher.phone.activity.TalkProfileActivity;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;
import com.zenranix.teacher.phone.talk.adapter.TIMElemImpl;
import com.zenranix.teacher.phone.talk.adapter.TalkFriendSelectableImpl;
import com.zenranix.teacher.phone.talk.adapter.my.MyImageImpl;
import com.zenranix.teacher.phone.talk.adapter.my.MyVoiceImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The messages tab and the screens it leads to, against the API server and the IM replacement. */
@RunWith(RobolectricTestRunner.class)
public class TalkTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        for (String code : new String[]{"T1002", "S2011", "S2012"}) { // the others sign in on their phones
            // Codes starting with T pass 1 as the second argument and the others pass 2; any reply
            // that is not ok fails setUp before a test begins.
            assertTrue(Api.getService().login(code, code.startsWith("T") ? 1 : 2, 1, null, null, 1).execute().body().isOk());
        }
        // Both permissions are granted up front, so the picture and voice steps run without a
        // permission prompt.
        shadowOf((android.app.Application) AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    // ---- setup on the other side: other users' sessions and the seed

    static TIMMessage text(String text) {
        // Builds a message holding exactly one text element, which is how lastMessage readers take
        // getElement(0).
        TIMMessage m = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText(text);
        m.addElement(e);
        return m;
    }

    static void say(String from, String to, String text) {
        // Sends one text as a C2C message from one user to another.
        TIMServer.sendAs(from, TIMConversationType.C2C, to, text(text));
    }

    /** A group its owner made on the IM side in an earlier session. */
    static String group(String owner, String name, String... members) {
        // A one-element array, so the callback inside the lambda can store the new group id.
        String[] id = new String[1];
        TIMServer.actAs(owner, () -> {
            TIMGroupManager.CreateGroupParam p = new TIMGroupManager.CreateGroupParam("Private", name);
            List<TIMGroupMemberInfo> list = new ArrayList<>();
            for (String m : members) list.add(new TIMGroupMemberInfo(m));
            p.setMembers(list);
            TIMGroupManager.getInstance().createGroup(p, callback(id));
        });
        // Runs the main looper's pending work before id[0] is read; without it the id can still be
        // null.
        idle();
        return id[0];
    }

    /** The seed's chat group (code 482913, owner teacher1) registered under the IM group's id. */
    static void registerSeedGroup(String groupId) throws Exception {
        reseed("@TGS#2SKETCHA", groupId);
    }

    /** The server from the seed with text replaced (pairs of text, replacement). */
    static void reseed(String... pairs) throws Exception {
        // Read from a relative path, so it depends on the working directory the tests run in.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/api-server/data.json")), StandardCharsets.UTF_8);
        // Pairs are applied in order over the whole text; reseed("a", "b", "b", "c") turns every a
        // into c, and an odd number of arguments throws at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) seed = seed.replace(pairs[i], pairs[i + 1]);
        Path data = Files.createTempFile("seed", ".json");
        Files.write(data, seed.getBytes(StandardCharsets.UTF_8));
        // The server is reset from a temp copy, so the seed file itself stays unchanged.
        TestApp.server().reset(data);
    }

    /** What user sees of the IM service, read through its public calls as that user. */
    static <T> T asUser(String user, java.util.function.Consumer<TIMValueCallBack<T>> call) {
        Object[] out = new Object[1];
        // The call runs as that user, and its callback stores the result in out[0].
        TIMServer.actAs(user, () -> call.accept(callback(out)));
        idle();
        // Unchecked: a wrong T only fails at the caller's use, and out[0] stays null if no
        // callback ran during idle().
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    static <T> TIMValueCallBack<T> callback(Object[] out) {
        return new TIMValueCallBack<T>() {
            @Override
            public void onError(int code, String desc) {
                // Any IM error fails the test right where the callback runs, with its code and
                // description.
                throw new AssertionError(code + " " + desc);
            }

            @Override
            public void onSuccess(T t) {
                out[0] = t;
            }
        };
    }

    static TIMMessage lastMessage(String user, TIMConversationType type, String peer) {
        // Asks for one local message with no starting message; get(0) throws if the conversation
        // is empty.
        List<TIMMessage> list = asUser(user, cb -> new TIMConversationExt(TIMManager.getInstance().getConversation(type, peer)).getLocalMessage(1, null, cb));
        return list.get(0);
    }

    static TIMGroupDetailInfo groupInfo(String user, String id) {
        List<TIMGroupDetailInfo> list = asUser(user, cb -> TIMGroupManagerExt.getInstance().getGroupDetailInfo(java.util.Collections.singletonList(id), cb));
        return list.get(0);
    }

    static List<TIMGroupMemberInfo> members(String user, String id) {
        return asUser(user, cb -> TIMGroupManagerExt.getInstance().getGroupMembers(id, cb));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- the app's side

    static AppDriver signIn(AppDriver app) {
        // Settles up to 6 times until MainActivity is on top; top(MainActivity.class) after the
        // loop is the actual check.
        for (int i = 0; i < 6 && !(app.top() instanceof MainActivity); i++) app.settle();
        app.top(MainActivity.class);
        return app;
    }

    static AppDriver contacts(AppDriver app) {
        return app.click("main_msg").click("talk_friends");
    }

    static View find(View v, String text) {
        // A view that is not visible is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals needs the whole text to match: "Retry" does not match "Retry now".
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // Searches depth first in child order and returns the first match.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the shown text as a user does: the nearest view around it that reacts to a click. */
    static AppDriver tap(AppDriver app, String text) {
        for (View root : app.roots()) {
            View v = find(root, text);
            while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v != null) {
                v.performClick();
                return app.settle();
            }
        }
        // Failing prints the current screen, so the test output shows what could have been tapped.
        throw new AssertionError("no \"" + text + "\" to tap on\n" + app.screen());
    }

    static AppDriver input(AppDriver app, String text) {
        // Fills the input dialog's field and confirms with the positive button.
        return app.type("input_et", text).click("android:button1");
    }

    /** Plays the gallery app: hands back one picture. */
    static AppDriver pickPicture(AppDriver app) throws Exception {
        File png = File.createTempFile("pic", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Checks that the app's last outside request was GET_CONTENT before answering it with the
        // file's URI.
        assertEquals(Intent.ACTION_GET_CONTENT, app.lastExternal().getAction());
        return app.answerExternal(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    static List<String> texts(ChatRoomActivity room) {
        List<String> out = new ArrayList<>();
        for (LayoutImpl l : room.chatRoomAdapter.getDataList()) {
            // Only text elements are kept, so indexes count text rows and skip picture and voice
            // rows.
            if (l.getSource() instanceof TIMTextElem) out.add(((TIMTextElem) l.getSource()).getText());
        }
        return out;
    }

    static <T> T last(ChatRoomActivity room, Class<T> type) {
        T found = null;
        // Runs over the whole list and keeps the last match; no match fails with the type's name.
        for (LayoutImpl l : room.chatRoomAdapter.getDataList()) if (type.isInstance(l)) found = type.cast(l);
        assertNotNull("a " + type.getSimpleName() + " row", found);
        return found;
    }

    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached children are searched, so a row scrolled out of the list is not found.
            if (find(list.getChildAt(i), name) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    static String text(View v, String idName) {
        return ((TextView) v.findViewById(AppDriver.id(idName))).getText().toString();
    }

    static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, x is fixed at 10, and there is no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    // ---- jobs

    @Test
    public void conversationListShowsNamesAvatarsAndUnreadCounts() {
        // Two C2C messages from student11 and one group message are in place before the teacher
        // signs in.
        say("student11", "teacher1", "Hello teacher");
        say("student11", "teacher1", "Are you there?");
        String g = group("teacher1", "Sketch club", "student11", "student12");
        TIMServer.sendAs("student12", TIMConversationType.Group, g, text("Hi all"));

        AppDriver app = signIn(TestApp.teacher());
        TIMServer.actAs("", () -> app.click("main_msg")); // the tab opens before IM has signed in
        // A Retry tap brings the list back once IM is signed in.
        RecyclerView list = tap(app, "Retry").view("recycler_view");
        View peer = row(list, "Wang Fang");
        // The unread count is 2 for the two messages, and the summary is the later one.
        assertEquals("2", text(peer, "unread"));
        assertEquals("Are you there?", text(peer, "summary"));
        View club = row(list, "Sketch club");
        assertEquals("1", text(club, "unread"));
        assertEquals("Hi all", text(club, "summary"));
        // The group's message was sent last, so its row is at the top.
        assertEquals(0, list.indexOfChild(club));

        say("student11", "teacher1", "Hello?");
        app.settle();
        peer = row(list, "Wang Fang");
        // A new message moves the peer's row to the top and raises the count to 3.
        assertEquals(0, list.indexOfChild(peer));
        assertEquals("3", text(peer, "unread"));
        assertEquals("Hello?", text(peer, "summary"));

        tap(app, "Wang Fang").top(ChatRoomActivity.class);
        assertEquals("student11", app.top(ChatRoomActivity.class).peer);
        List<TIMUserProfile> seen = asUser("student11", cb -> TIMFriendshipManager.getInstance().getUsersProfile(java.util.Collections.singletonList("teacher1"), cb));
        // Read as student11, the teacher's IM profile has to carry a face URL on the test server.
        assertEquals(TestApp.server().baseUrl() + "uploads/seed-face-1.png", seen.get(0).getFaceUrl());
    }

    @Test
    public void chatRoomSendsTextWithEmoticonPictureAndVoice() throws Exception {
        say("student11", "teacher1", "Hello teacher");
        AppDriver app = signIn(TestApp.teacher()).click("main_msg");
        ChatRoomActivity room = tap(app, "Wang Fang").top(ChatRoomActivity.class);

        app.type("input_et", "Good morning ");
        // 13 is the length of "Good morning ", so the cursor sits at the end and the emoticon goes
        // after the space.
        app.<android.widget.EditText>view("input_et").setSelection(13);
        app.click("emoji_btn").clickItem("emoji_panel", 1);
        app.click("send_btn");
        // The emoticon goes out as bracketed text inside the text element.
        assertEquals("Good morning [OK]", ((TIMTextElem) lastMessage("student11", TIMConversationType.C2C, "teacher1").getElement(0)).getText());
        assertEquals("Good morning [OK]", texts(room).get(texts(room).size() - 1));
        RecyclerView msgs = app.view("msgRv");
        TextView shown = msgs.getChildAt(msgs.getChildCount() - 1).findViewById(AppDriver.id("tim_text"));
        // In the room, the same text shows the emoticon as exactly one ImageSpan.
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, shown.length(), ImageSpan.class).length);

        app.click("menu_btn");
        pickPicture(tap(app, "Gallery"));
        TIMElem img = lastMessage("student11", TIMConversationType.C2C, "teacher1").getElement(0);
        assertTrue(img instanceof TIMImageElem);
        MyImageImpl mine = last(room, MyImageImpl.class);
        assertEquals(((TIMImageElem) img).getPath(), mine.getImageUrl());
        // The sent picture's row uses the message's image path and no longer shows progress.
        assertFalse(mine.isProgressing());

        View voice = app.view("switch_text_and_voice_btn");
        touch(voice, MotionEvent.ACTION_DOWN, 10);
        touch(voice, MotionEvent.ACTION_UP, 10); // too short: dropped, and the next one records
        touch(voice, MotionEvent.ACTION_DOWN, 10); // held without moving, then let go: sent
        // A real sleep of 1300 ms between press and release; it is reported as a 1 s duration and
        // shown as 1".
        Thread.sleep(1300);
        touch(voice, MotionEvent.ACTION_UP, 10);
        app.settle();
        TIMElem sound = lastMessage("student11", TIMConversationType.C2C, "teacher1").getElement(0);
        assertEquals(1, ((TIMSoundElem) sound).getDuration());
        assertEquals("1\"", last(room, MyVoiceImpl.class).getDurationStr());

        String g = group("student11", "Sketch B", "teacher1");
        TIMServer.sendAs("student11", TIMConversationType.Group, g, text("Welcome"));
        tap(app.back(), "Sketch B").top(ChatRoomActivity.class);
        // Once the teacher has left the group on the IM side, sending from the still-open room has
        // to fail.
        TIMServer.actAs("teacher1", () -> TIMGroupManager.getInstance().quitGroup(g, null)); // on another device
        app.type("input_et", "Anyone here?").click("send_btn");
        // The toast carries the group id the send was refused for.
        assertEquals("not a member of " + g, AppDriver.lastToast());
    }

    @Test
    public void chatRoomPagesHistoryKeepsDraftsAndShowsOrNotifiesIncoming() {
        String g = group("teacher1", "Sketch A", "student11");
        // Twenty messages, m1 to m20, from student11.
        for (int i = 1; i <= 20; i++) say("student11", "teacher1", "m" + i);
        AppDriver app = signIn(TestApp.teacher()).click("main_msg");
        ChatRoomActivity room = tap(app, "Wang Fang").top(ChatRoomActivity.class);
        assertEquals("m3", texts(room).get(0));
        // The room first shows 18 texts, m3 to m20 at indexes 0 to 17.
        assertEquals("m20", texts(room).get(17));

        RecyclerView msgs = app.view("msgRv");
        msgs.scrollToPosition(0);
        app.settle();
        // A downward drag from the top of the list is released at y 400, after which m1 and m2
        // join for 20 texts.
        touch(msgs, MotionEvent.ACTION_DOWN, 100);
        touch(msgs, MotionEvent.ACTION_MOVE, 200);
        touch(msgs, MotionEvent.ACTION_MOVE, 400);
        touch(msgs, MotionEvent.ACTION_UP, 400);
        app.settle();
        assertEquals("m1", texts(room).get(0));
        assertEquals("m2", texts(room).get(1));
        assertEquals(20, texts(room).size());

        // Going back with unsent text keeps it as the room's draft.
        app.type("input_et", "not sent yet").back();
        app.top(MainActivity.class);
        room = tap(app, "Wang Fang").top(ChatRoomActivity.class);
        assertEquals("not sent yet", app.<TextView>view("input_et").getText().toString());

        NotificationManager nm = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        say("student11", "teacher1", "Still there?");
        app.settle();
        assertEquals("Still there?", texts(room).get(texts(room).size() - 1));
        // A message for the open C2C room is shown in it and raises no notification.
        assertTrue("no notification for the open room", shadowOf(nm).getAllNotifications().isEmpty());
        TIMServer.sendAs("student11", TIMConversationType.Group, g, text("Class at 5"));
        app.settle();
        // A group message arriving while the C2C room is open does notify, and its intent opens
        // the group by id.
        assertEquals(g, shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent().getStringExtra("peer"));

        // The draft is cleared before leaving, so the chat can notify again.
        app.type("input_et", "").back();
        say("student11", "teacher1", "Tomorrow?");
        app.settle();
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals("the group's and the chat's", 2, all.size());
        // The two notifications come in no fixed order, so the chat's is picked by its text.
        Notification n = all.get("Tomorrow?".contentEquals(shadowOf(all.get(0)).getContentText()) ? 0 : 1);
        assertEquals("Wang Fang", shadowOf(n).getContentTitle());
        assertEquals("Tomorrow?", shadowOf(n).getContentText());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("student11", open.getStringExtra("peer"));
        // The chat notification opens student11 as a C2C conversation.
        assertTrue(open.getBooleanExtra("isC2C", false));
    }

    @Test
    public void contactsAreGroupedSortedSearchableAndOpenAChat() throws Exception {
        // Quoted values are replaced, so only those exact JSON strings become names written in
        // Chinese characters.
        reseed("\"Zhang Min\"", "\"安琪\"", "\"Service desk\"", "\"刘洋\"");
        AppDriver app = contacts(signIn(TestApp.teacher()));
        RecyclerView list = app.view("recyclerView");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            Object item = ((com.github.ixretro.adapter.DataBindingAdapter) list.getAdapter()).getItem(i);
            // Only friend rows are collected, so other list items do not shift the indexes.
            if (item instanceof TalkFriendSelectableImpl) names.add(((TalkFriendSelectableImpl) item).getSource().name);
        }
        assertTrue(names.toString(), names.indexOf("Chen Jie") < names.indexOf("Wang Fang"));
        assertTrue(names.toString(), names.indexOf("安琪") < names.indexOf("刘洋"));
        assertTrue(names.contains("Zhao Lei"));

        app.type("searchEt", "wang");
        // The typed query narrows the list; names are matched with quotes as app.screen() prints
        // them.
        assertTrue(app.screen().contains("\"Wang Fang\""));
        assertFalse(app.screen().contains("\"Chen Jie\""));
        tap(app, "Wang Fang");
        assertEquals("student11", app.top(ChatRoomActivity.class).peer);
    }

    @Test
    public void myGroupsListOpensAndJoinsByCode() throws Exception {
        String g = group("teacher1", "Sketch A", "student11", "student12");
        registerSeedGroup(g);
        // Signs in a student, S2013, who is not in the group yet, so the groups page starts empty.
        AppDriver app = contacts(signIn(TestApp.signInWithCode("student", "S2013")));
        app.<ViewPager>view("view_pager").setCurrentItem(1);
        app.settle();
        assertTrue(app.screen().contains("No groups yet"));

        input(app.click("talk_group_join"), "000000");
        assertEquals("wrong group code", AppDriver.lastToast());
        input(app.click("talk_group_join"), "482913");
        assertEquals("joined the group", AppDriver.lastToast());
        // The server's talk_groups table has to list the new member.
        assertTrue(TestApp.server().table("talk_groups").contains("student13"));
        // After joining, the fourth member read as the owner has the Normal role.
        assertEquals(TIMGroupMemberRoleType.Normal, members("teacher1", g).get(3).getRole());

        tap(app, "Sketch A");
        assertEquals(g, app.top(ChatRoomActivity.class).peer);
    }

    @Test
    public void teacherCreatesAGroupWithDetailsAvatarAndMembers() throws Exception {
        AppDriver app = contacts(signIn(TestApp.teacher()));
        app.<ViewPager>view("view_pager").setCurrentItem(1);
        app.settle().click("talk_group_create").top(GroupCreateActivity.class);
        tap(app, app.top().getString(com.zenranix.teacher.phone.R.string.text_finish));
        // Finishing with no name is refused with this toast.
        assertEquals("Enter a group name", AppDriver.lastToast());

        app.type("group_name", "Evening class").type("group_introduction", "Drawing after school")
                .type("group_notification", "Bring pencils");
        app.click("group_face");
        // Item 0 of the face dialog leads to the GET_CONTENT request that pickPicture checks.
        app.clickItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
        pickPicture(app);
        RecyclerView members = app.view("group_init_members_rv");
        // The last cell of the members list opens the picker.
        members.getChildAt(members.getChildCount() - 1).performClick();
        app.settle();
        tap(app, "Wang Fang");
        tap(app, "Chen Jie");
        app.click("finish");
        assertTrue(app.screen().contains("\"Chen Jie\""));
        tap(app, app.top().getString(com.zenranix.teacher.phone.R.string.text_finish));

        assertEquals("Group created", AppDriver.lastToast());
        List<com.tencent.imsdk.ext.group.TIMGroupBaseInfo> groups = asUser("teacher1", TIMGroupManagerExt.getInstance()::getGroupList);
        String id = groups.get(0).getGroupId();
        TIMGroupDetailInfo info = groupInfo("teacher1", id);
        assertEquals("Evening class", info.getGroupName());
        assertEquals("Drawing after school", info.getGroupIntroduction());
        assertEquals("Bring pencils", info.getGroupNotification());
        // The face has to point at the local test server.
        assertTrue(info.getFaceUrl(), info.getFaceUrl().startsWith("http://127.0.0.1"));
        // 3 members: the creator plus the two picked.
        assertEquals(3, members("teacher1", id).size());
        assertTrue(TestApp.server().table("talk_groups").contains(id));
    }

    @Test
    public void ownerManagesAGroupInChatInfo() throws Exception {
        String g = group("teacher1", "Sketch A", "student11", "teacher2");
        registerSeedGroup(g);
        AppDriver app = signIn(TestApp.teacher()).click("main_msg");
        tap(app, "Sketch A").click("talking_more").top(ChatInfoActivity.class);
        assertTrue(app.screen().contains("\"Zhang Min\""));

        input(app.click("chat_info_group_name"), "Sketch A+");
        // Each edit is read back as another member, so it has to have reached the IM group itself.
        assertEquals("Sketch A+", groupInfo("student11", g).getGroupName());
        input(app.click("chat_info_group_notification"), "No class on Friday");
        assertEquals("No class on Friday", groupInfo("student11", g).getGroupNotification());
        input(app.click("chat_info_group_introduction"), "Pencil and charcoal");
        assertEquals("Pencil and charcoal", groupInfo("student11", g).getGroupIntroduction());
        app.click("chat_info_group_profile_layout");
        app.clickItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
        pickPicture(app);
        assertTrue(groupInfo("student11", g).getFaceUrl().startsWith("http://127.0.0.1"));

        // Tapping the shown group code copies it to the clipboard.
        tap(app, "482913");
        ClipboardManager cb = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("482913", cb.getPrimaryClip().getItemAt(0).getText().toString());

        RecyclerView list = app.view("recycler_view");
        // The last cell of the members list opens the picker, and one more member makes 4.
        list.getChildAt(list.getChildCount() - 1).performClick();
        app.settle();
        tap(app, "Chen Jie").click("finish");
        assertEquals(4, members("teacher1", g).size());

        app.click("chat_info_group_transfer");
        tap(app, "Zhang Min").click("finish");
        List<TIMGroupMemberInfo> after = members("teacher2", g);
        // After the transfer the old owner is gone, leaving 3 members, and teacher2 is the owner.
        assertEquals(3, after.size());
        for (TIMGroupMemberInfo m : after) {
            assertFalse("teacher1".equals(m.getUser()));
            if (m.getUser().equals("teacher2")) assertEquals(TIMGroupMemberRoleType.Owner, m.getRole());
        }
    }

    @Test
    public void memberSeesAPeersDetailsAndQuitsAGroup() {
        String g = group("teacher1", "Sketch A", "student11");
        say("student11", "teacher1", "Hello teacher");
        AppDriver app = signIn(TestApp.teacher()).click("main_msg");
        ChatRoomActivity room = tap(app, "Wang Fang").top(ChatRoomActivity.class);
        app.click("talking_more").top(ChatInfoActivity.class);
        assertEquals("Wang Fang", app.<TextView>view("chat_info_c2c_name").getText().toString());
        assertTrue(app.screen().contains("13900000011"));
        app.click("chat_info_delete_history");
        // Deleting history empties the open room's rows as well.
        assertTrue(texts(room).isEmpty());
        app.back().back();

        // Ownership moves away on the IM side, so the teacher quits as a plain member and one
        // member is left.
        TIMServer.actAs("teacher1", () -> TIMGroupManagerExt.getInstance().modifyGroupOwner(g, "student11", null));
        app.settle();
        tap(app, "Sketch A").click("talking_more").click("chat_info_group_quit_or_dismiss").click("android:button1");
        assertEquals(1, members("student11", g).size());
    }

    @Test
    public void teacherEditsAStudentsProfile() {
        say("student11", "teacher1", "Hello teacher");
        AppDriver app = signIn(TestApp.teacher()).click("main_msg");
        tap(app, "Wang Fang").click("tim_profile").top(TalkProfileActivity.class);
        assertTrue(app.screen().contains("13900000011"));

        app.click("profile_school_s");
        input(app, "No. 2 Middle School");
        assertTrue(app.screen().contains("\"No. 2 Middle School\""));
        // The edited school is stored on the server as well as shown.
        assertTrue(TestApp.server().table("accounts").contains("No. 2 Middle School"));

        // Item 1 of the location list, confirmed with the positive button, has to show as the new
        // location.
        app.click("profile_location_s").clickItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
        app.click("android:button1");
        assertTrue(app.screen().contains("\"Shanghai\""));

        say("teacher2", "teacher1", "Hi");
        tap(app.back().back(), "Zhang Min").click("tim_profile").top(TalkProfileActivity.class);
        assertFalse("another teacher's profile is not for editing", app.view("profile_location_t").isClickable());
    }
}
