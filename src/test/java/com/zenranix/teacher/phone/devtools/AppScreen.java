package com.zenranix.teacher.phone.devtools;

import java.io.BufferedReader;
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
        AppDriver app = new AppDriver().launch();
        System.out.print(app.screen());
        for (String step : System.getProperty("runapp.steps", "").split("\n")) {
            if (!step.trim().isEmpty() && !step(app, step.trim())) return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty() && !step(app, line.trim())) return;
        }
    }

    private static boolean step(AppDriver app, String step) {
        String[] p = step.split("\\s+", 3);
        try {
            switch (p[0]) {
                case "quit": return false;
                case "click": app.click(p[1]); break;
                case "type": app.type(p[1], p.length > 2 ? p[2] : ""); break;
                case "item": app.clickItem(p[1], Integer.parseInt(p[2])); break;
                case "back": app.back(); break;
                case "show": app.settle(); break;
                default: System.out.println("steps: click ID | type ID TEXT | item LIST_ID POS | back | show | quit"); return true;
            }
        } catch (RuntimeException | AssertionError e) {
            System.out.println("! " + e.getMessage());
        }
        System.out.println("> " + step);
        System.out.print(app.screen());
        return true;
    }
}
