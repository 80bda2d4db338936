/*
 * Checks the settings screen reached from the me tab, and the path crash reports take. One test
 * flips two switches, leaves and reopens settings to prove their state persisted, then opens the
 * crash viewer listing crashes from the server. Another expects a parent account to have no
 * settings entry. The last crashes a background thread and expects the written crash file to be
 * uploaded and deleted once sign-in reaches the main screen.
 */
package com.zenranix.teacher.phone.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SwitchCompat;

import com.wellero.base.GlobalConfig;
import com.zenranix.teacher.phone.activity.CrashViewerActivity;
import com.zenranix.teacher.phone.activity.MainActivity;
import com.zenranix.teacher.phone.activity.SettingsActivity;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;
import com.zenranix.teacher.phone.widget.PreferenceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsCrashTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    static SwitchCompat sw(AppDriver app, String row) {
        // PreferenceView exposes its switch through getActionView. Clicking that switch directly
        // changes the stored setting.
        return ((PreferenceView) app.view(row)).getActionView();
    }

    @Test
    public void settingsSwitchesPersistAndDebugListsServerCrashes() {
        AppDriver app = MeTabTest.meTab(TestApp.teacher()).click("me_settings");
        app.top(SettingsActivity.class);
        assertTrue(sw(app, "settingsTeach").isChecked());
        assertFalse(sw(app, "settingsStore").isChecked());
        sw(app, "settingsTeach").performClick();
        sw(app, "settingsStore").performClick();
        // Going back and reopening builds a new SettingsActivity, so the checked states read
        // afterwards come from storage, not from the old views.
        app.back().click("me_settings");
        assertFalse(sw(app, "settingsTeach").isChecked());
        assertTrue(sw(app, "settingsStore").isChecked());
        // Turning settingsStore on shows up as GlobalConfig's showOriginalDefaultStore flag.
        assertTrue(GlobalConfig.getInstance(AppDriver.app()).showOriginalDefaultStore());

        app.click("debug").top(CrashViewerActivity.class);
        app.waitFor("crash list", () -> app.screen().contains("NullPointerException in TeachScheFragment"));
    }

    @Test
    public void settingsAreOfferedOnlyToActiveAccounts() {
        AppDriver app = MeTabTest.meTab(TestApp.family());
        boolean opened;
        // AppDriver.click fails with AssertionError when there is nothing to click. Catching it
        // turns the missing settings entry into a false flag instead of a test failure.
        try {
            app.click("me_settings");
            opened = true;
        } catch (AssertionError nothingToClick) {
            opened = false;
        }
        assertFalse(opened);
        app.top(MainActivity.class);
    }

    @Test
    public void aCrashIsWrittenThenUploadedAndDeletedAtTheNextStart() throws Exception {
        // The exception is left uncaught on a plain thread, so it reaches the app's default
        // handler, which is expected to write a crash file under the external cache.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom in a test");
        });
        crashing.start();
        crashing.join();
        File dir = new File(AppDriver.app().getExternalCacheDir(), "crash");
        assertTrue(dir.listFiles().length > 0);

        AppDriver app = MeTabTest.meTab(TestApp.teacher());
        // The directory empties only after the upload has deleted the file. The crashes table is
        // then searched for the exception's class and message.
        app.waitFor("crash uploaded", () -> dir.listFiles().length == 0);
        assertTrue(TestApp.server().table("crashes").contains("java.lang.IllegalStateException: boom in a test"));
    }
}
