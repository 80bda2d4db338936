package com.zenranix.teacher.phone.devtools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app's launcher activity under Robolectric (the app's host here) against the API server
 * replacement and prints the screen; then runs each step given as an argument, then each line read
 * from stdin, printing the screen after each step. Steps:
 *   click ID | type ID TEXT | item LIST_ID POSITION | long ID | longitem LIST_ID POSITION (long press)
 *   | pick FILE... (answers the last camera, gallery or file picker intent with these files)
 *   | cancel (backs out of that app) | back | show | quit
 * With -Dteacher.api.url=URL it uses a running server; otherwise it starts one in-process.
 *
 *   mvn -q test-compile exec:java@run-app -Dexec.args="'click sign_in_with_teacher'"
 */
public final class RunApp {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars",
                System.getProperty("robolectric.usePreinstrumentedJars", "false"));
        // the screen class runs inside Robolectric's sandbox class loader: pass data as system properties
        System.setProperty("runapp.steps", String.join("\n", args));
        Result result = new JUnitCore().run(AppScreen.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Robolectric leaves a non-daemon looper thread behind: end the JVM here
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
