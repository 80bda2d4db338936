/*
 * Robolectric tests of the main screen, run against the stub server. They check that each bottom
 * tab shows its fragment, found by a tag equal to its simple class name, and that a tab keeps its
 * fragment instance when the user switches back. They also check that a server seed with a higher
 * android_version makes a fresh launch offer a download, and that the React bridge's UiModule
 * methods, invoked directly, change the bottom bar, return the user and open screens.
 */
package com.zenranix.teacher.phone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wellero.base.model.Admin;
import com.zenranix.teacher.phone.activity.ChatRoomActivity;
import com.zenranix.teacher.phone.activity.LiveListActivity;
import com.zenranix.teacher.phone.activity.MainActivity;
import com.zenranix.teacher.phone.activity.PushConfigActivity;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;
import com.zenranix.teacher.phone.fragment.MeDrawerFragment;
import com.zenranix.teacher.phone.fragment.tab.HomePageFragment;
import com.zenranix.teacher.phone.fragment.tab.MediaStoreFragment;
import com.zenranix.teacher.phone.fragment.tab.TalkFragment;
import com.zenranix.teacher.phone.fragment.tab.TeachFragment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        // Resets shared app and server state so each test starts the same way.
        TestApp.reset();
    }

    private static Fragment shown(MainActivity main, Class<? extends Fragment> type) {
        // Fragments are added under their simple class name, so the lookup fails if a tab uses a
        // different tag.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        assertNotNull(type.getSimpleName() + " added", f);
        assertTrue(type.getSimpleName() + " shown", f.isVisible());
        return f;
    }

    @Test
    public void eachTabShowsItsFragmentAndKeepsItsState() {
        AppDriver app = TestApp.teacher();
        MainActivity main = app.top(MainActivity.class);
        shown(main, HomePageFragment.class);
        assertTrue(app.screen().contains("CloudTeacherWebSite"));

        Fragment teach = shown(app.click("main_teach").top(MainActivity.class), TeachFragment.class);
        shown(app.click("main_store").top(MainActivity.class), MediaStoreFragment.class);
        // Switching tabs hides the previous fragment rather than removing it.
        assertFalse(teach.isVisible());
        shown(app.click("main_account").top(MainActivity.class), MeDrawerFragment.class);
        shown(app.click("main_msg").top(MainActivity.class), TalkFragment.class);
        // assertSame shows the first TeachFragment instance is shown again, not a new one.
        assertSame(teach, shown(app.click("main_teach").top(MainActivity.class), TeachFragment.class));
    }

    @Test
    public void newerServerVersionAsksToDownloadIt() throws Exception {
        TestApp.teacher();
        // With the seed's versions equal, either no dialog was created or it is not showing.
        assertTrue("equal versions: no dialog", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        Gson gson = new Gson();
        // Reads the seed from a path relative to the working directory, sets android_version to 2,
        // writes the result to a temp file and resets the server with it.
        JsonObject seed = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/api-server/data.json")), "UTF-8"), JsonObject.class);
        JsonObject version = seed.getAsJsonObject("version");
        version.addProperty("android_version", 2);
        Path data = Files.createTempFile("seed", ".json");
        Files.write(data, gson.toJson(seed).getBytes("UTF-8"));
        TestApp.server().reset(data);

        // A fresh launch is needed because the version check already ran when TestApp.teacher()
        // started the app.
        AppDriver app = new AppDriver().launch();
        app.top(MainActivity.class);
        TextView message = app.view("android:message");
        assertTrue(message.getText().toString().contains(version.get("android_updated_details").getAsString()));
        app.click("android:button1");
        Intent open = app.lastExternal();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The positive button opens an ACTION_VIEW intent whose URL ends with the seed's "android"
        // value.
        assertTrue(open.getDataString().endsWith(version.get("android").getAsString()));
    }

    @Test
    public void homeBridgeRunsUiModuleMethods() {
        AppDriver app = TestApp.teacher();
        MainActivity main = app.top(MainActivity.class);
        ReactInstanceManager bridge = ((ReactApplication) main.getApplication()).getReactNativeHost().getReactInstanceManager();

        bridge.invoke("UiModule", "hideBnv");
        app.settle();
        assertEquals(View.GONE, main.findViewById(com.zenranix.teacher.phone.R.id.main_bnv).getVisibility());
        bridge.invoke("UiModule", "showBnv");
        app.settle();
        assertEquals(View.VISIBLE, main.findViewById(com.zenranix.teacher.phone.R.id.main_bnv).getVisibility());

        // A one-element array lets the lambda store the result. The assertion right after invoke
        // relies on the callback having already run.
        final String[] json = new String[1];
        bridge.invoke("UiModule", "getUserAsync", (Callback) args -> json[0] = (String) args[0]);
        assertEquals("Li Wei", new Gson().fromJson(json[0], Admin.class).name);

        bridge.invoke("UiModule", "toLiveList");
        app.settle().top(LiveListActivity.class);
        app.back();
        bridge.invoke("UiModule", "toPushConfig");
        app.settle().top(PushConfigActivity.class);
        app.back();
        // talkToAMan takes the other user's id, here "teacher3", and opens ChatRoomActivity.
        bridge.invoke("UiModule", "talkToAMan", "teacher3");
        app.settle().top(ChatRoomActivity.class);
    }
}
