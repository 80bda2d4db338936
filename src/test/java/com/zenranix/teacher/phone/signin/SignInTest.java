/*
 * Robolectric tests of signing in, one role or failure case each. Every test starts after
 * TestApp.reset() and then checks the outcome on the AccountManager singleton, on the activity
 * left on top, on AppDriver.lastToast() and on the server's accounts table. The successful roles
 * go through TestApp helpers. The refusal cases drive SignInActivity's own buttons. text() reads
 * app string resources, so the toast checks compare against the app's own messages instead of
 * copied literals.
 */
package com.zenranix.teacher.phone.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellero.base.manager.AccountManager;
import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.MainActivity;
import com.zenranix.teacher.phone.activity.SignInActivity;
import com.zenranix.teacher.phone.activity.SimpleInfoActivity;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    private static String text(int id) {
        // Reads through the application context, so the string matches what the app itself shows.
        return AppDriver.app().getString(id);
    }

    @Test
    public void teacherSignsInWithActivationCode() {
        AppDriver app = TestApp.teacher();
        app.top(MainActivity.class);
        assertTrue(AccountManager.getInstance().isTeacher());
        // The admin's name comes from the signed-in account, so it checks which account was loaded
        // as well as its role.
        assertEquals("Li Wei", AccountManager.getInstance().getAdmin().name);
    }

    @Test
    public void familySignsInWithPhoneAndSmsCode() {
        AppDriver app = TestApp.family();
        app.top(MainActivity.class);
        assertTrue(AccountManager.getInstance().isFamily());
    }

    @Test
    public void studentChoosesActivationCode() {
        TestApp.signInWithCode("student", "S2012").top(MainActivity.class);
        assertTrue(AccountManager.getInstance().isStudent());
    }

    @Test
    public void studentChoosesSms() {
        TestApp.signInWithSms("student", "13900000013").top(MainActivity.class);
        assertEquals("13900000013", AccountManager.getInstance().getAdmin().phone_number);
    }

    @Test
    public void emptyFieldsAreRefusedWithTheAppsMessages() {
        AppDriver app = new AppDriver().launch();
        app.click("sign_in_with_teacher").click("sign_in_with_active_code_btn");
        // With the code field left empty, the tap is refused with the resource message.
        assertEquals(text(R.string.toast_active_code_empty), AppDriver.lastToast());

        // back() leaves the teacher form; a send-SMS tap with no phone number gives the phone
        // message, not the empty-code one.
        app.back().click("sign_in_with_family").click("sign_in_send_sms");
        assertEquals(text(R.string.toast_phone_not_correct), AppDriver.lastToast());
        app.type("sign_in_phone_et", "13700000021").click("sign_in_with_sms_btn");
        // With a phone number but no SMS code, the sign-in tap is refused with its own message.
        assertEquals(text(R.string.toast_sms_code_empty), AppDriver.lastToast());
        app.top(SignInActivity.class);
        // Checks that none of the refused taps stored an account.
        assertTrue(!AccountManager.getInstance().hasAdmin());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndSavesNothing() {
        AppDriver app = TestApp.signInWithCode("teacher", "T9999");
        app.top(SignInActivity.class);
        // The toast shows the server's reply text, not an app string resource.
        assertEquals("wrong activation code", AppDriver.lastToast());
        assertTrue(!AccountManager.getInstance().hasAdmin());
    }

    @Test
    public void decliningTheAgreementClosesItAndSignsNobodyIn() {
        AppDriver app = new AppDriver().launch();
        app.click("sign_in_with_teacher").type("sign_in_active_code_et", "T1001").click("sign_in_with_active_code_btn");
        // android:button2 is the platform's negative dialog button.
        app.click("android:button2");
        // The dialog has to be dismissed, not just left behind the screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        app.top(SignInActivity.class);
        assertFalse(AccountManager.getInstance().hasAdmin());
    }

    @Test
    public void newAccountCompletesItsProfileThenGoesOn() {
        AppDriver app = TestApp.signInWithSms("student", "13900000014");
        // A new number lands on the profile form instead of MainActivity.
        app.top(SimpleInfoActivity.class);
        app.click("simple_info_finish");
        assertEquals(text(R.string.toast_name_empty), AppDriver.lastToast());

        app.type("simple_info_name", "Liu Yang").click("simple_info_finish");
        app.top(MainActivity.class);
        assertEquals("Liu Yang", AccountManager.getInstance().getAdmin().name);
        // The name is matched with its quotes, as a JSON string value in the server's table.
        assertTrue(TestApp.server().table("accounts").contains("\"Liu Yang\""));
    }

    @Test
    public void signedInAccountSkipsSignIn() {
        TestApp.teacher();
        // A fresh driver launches after the first one signed in and has to go straight to
        // MainActivity, so the session outlives that first driver.
        new AppDriver().launch().top(MainActivity.class);
    }
}
