/*
 * Runs the app under Robolectric as a text console for RunApp. It resets the app's state, grants
 * each permission the manifest requests, launches the app and prints the screen. It then runs each
 * line of the runapp.steps property as a step, followed by lines read from standard input until
 * its end or a quit. Each step calls one AppDriver action and prints the step and the new screen.
 */
package com.zenranix.teacher.phone.devtools;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Not a test (no *Test name, so surefire skips it): the body of {@link RunApp}. */
@RunWith(RobolectricTestRunner.class)
public class AppScreen {

    @Test
    public void run() throws Exception {
        TestApp.reset();
        // the person allows each permission the app asks for (Robolectric shows no prompt to answer)
        shadowOf(AppDriver.app()).grantPermissions(AppDriver.app().getPackageManager()
                .getPackageInfo(AppDriver.app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        AppDriver app = new AppDriver().launch();
        System.out.print(app.screen());
        // An unset property gives one empty step, which is skipped.
        for (String step : System.getProperty("runapp.steps", "").split("\n")) {
            if (!step.trim().isEmpty() && !step(app, step.trim())) return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty() && !step(app, line.trim())) return;
        }
    }

    private static boolean step(AppDriver app, String step) {
        // At most three parts, so the third (a position) is never split further.
        String[] p = step.split("\\s+", 3);
        try {
            // A missing argument or a bad number throws a RuntimeException, which is caught below
            // and reported like a failed action.
            switch (p[0]) {
                case "quit": return false;
                case "click": app.click(p[1]); break;
                // For example, "type title   hi" drops "type title" and one space, typing "  hi".
                case "type": app.type(p[1], step.replaceFirst("^type\\s+\\S+\\s?", "")); break; // the text keeps its leading spaces
                case "item": app.clickItem(p[1], Integer.parseInt(p[2])); break;
                case "long": app.longClick(p[1]); break;
                case "longitem": app.longClickItem(p[1], Integer.parseInt(p[2])); break;
                // Splits the whole line on whitespace, so each path is one word; "pick a.png
                // b.png" hands back two files.
                case "pick": app.pick(java.util.Arrays.stream(step.split("\\s+")).skip(1).map(File::new).toArray(File[]::new)); break;
                case "cancel": app.cancelExternal(); break;
                case "back": app.back(); break;
                case "show": app.settle(); break;
                // An unknown word prints the usage and returns without printing the screen.
                default: System.out.println("steps: click ID | type ID TEXT | item LIST_ID POS | long ID | longitem LIST_ID POS"
                        + " | pick FILE... | cancel | back | show | quit"); return true;
            }
        } catch (RuntimeException | AssertionError | IOException e) {
            // A failed action is reported after "! ", and the screen is still printed, so the
            // session goes on.
            System.out.println("! " + e.getMessage());
        }
        System.out.println("> " + step);
        System.out.print(app.screen());
        return true;
    }
}
