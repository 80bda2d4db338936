/*
 * Shared helpers for the teach and cloud tests: each test starts from a fresh TestApp, finds
 * screens, lists and rows through AppDriver, works dialogs, popups and rows as a user would, and
 * reads the stub server's tables to check results. The Config qualifier makes the screen tall. row
 * and toBottom scroll and then settle so that view holders exist before they are read. moreSeed
 * rewrites the seed and resets the server with it, so a test calls it before the app loads any
 * data.
 */
package com.zenranix.teacher.phone.teach;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.MainActivity;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

/** Steps shared by the teach-tab and cloud-plan tests. */
@Config(qualifiers = "w400dp-h1600dp")
abstract class TeachBase {
    @BeforeClass
    public static void server() {
        TestApp.server(); // before the Application builds the API client
    }

    @Before
    public void setUp() {
        TestApp.reset();
    }

    static AppDriver main(AppDriver app) {
        return app.waitFor("main screen", () -> app.top() instanceof MainActivity);
    }

    /** Signed in, on the teach tab, today's schedule loaded. */
    static AppDriver teachTab(AppDriver app) {
        main(app).click("main_teach");
        return app.waitFor("schedule", () -> count(app, "schedule_rv") == 4);
    }

    static int count(AppDriver app, String list) {
        // A hidden list gives -1, which never equals a count the waits ask for.
        return app.shows(list) ? count((RecyclerView) app.view(list)) : -1;
    }

    static int count(RecyclerView rv) {
        // -1 also while no adapter is set.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    static View row(AppDriver app, String list, int position) {
        return row(app, (RecyclerView) app.view(list), position);
    }

    static View row(AppDriver app, RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // is scrolled to and the app settled first.
        rv.scrollToPosition(position);
        app.settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the list to its end and lets go, as a user does to load the next page. */
    static AppDriver toBottom(AppDriver app, String list) {
        return toBottom(app, (RecyclerView) app.view(list));
    }

    static AppDriver toBottom(AppDriver app, RecyclerView rv) {
        // Starts at the last row so the drag happens at the end of the list.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        app.settle();
        long t = SystemClock.uptimeMillis();
        // Each step is the action, the time offset in ms and y, with x fixed at 100: down at y
        // 400, a move to y 100 after 100 ms, then held until 3000 ms and released there.
        float[][] steps = {{MotionEvent.ACTION_DOWN, 0, 400}, {MotionEvent.ACTION_MOVE, 100, 100},
                {MotionEvent.ACTION_MOVE, 3000, 100}, {MotionEvent.ACTION_UP, 3000, 100}};
        for (float[] s : steps) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + (long) s[1], (int) s[0], 100, s[2], 0));
        }
        return app.settle();
    }

    /** Clicks the row's view that comes before its check flag (the row's action). */
    static void action(View row) {
        View flag = row.findViewById(R.id.select_flag);
        ViewGroup parent = (ViewGroup) flag.getParent();
        // Relies on the action view sitting directly before select_flag in the same parent.
        parent.getChildAt(parent.indexOfChild(flag) - 1).performClick();
    }

    /** The view of a row that shows this text. */
    static View find(View v, String text) {
        // Searches depth-first and returns the first TextView whose text equals this string
        // exactly, or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Picks an entry of the shown list dialog. */
    static AppDriver pick(AppDriver app, int position) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Handles both the platform and the support-library AlertDialog; any other dialog fails
        // the cast.
        ListView list = d instanceof AlertDialog ? ((AlertDialog) d).getListView() : ((android.support.v7.app.AlertDialog) d).getListView();
        // getView builds a row view to pass as the clicked view; the position also serves as the
        // id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return app.settle();
    }

    /** Picks the item with this id from the popup menu that is showing. */
    static AppDriver popup(AppDriver app, int itemId) {
        // Takes the latest popup of the shadow application and searches its content for the list.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(w.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                // Clicks by position with no view; the first item with a matching id wins.
                list.performItemClick(null, i, i);
                return app.settle();
            }
        }
        throw new AssertionError("no such item in the popup menu");
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        // The guard stops the loop at leaf views, so the search goes depth-first through groups
        // only.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /** The seed plus plans and packages by Zhang Min, so that lists have more than one page. */
    @SuppressWarnings("unchecked")
    static void moreSeed(int plans, int packages) throws IOException {
        // The seed path comes from the apiserver.data system property, or the default path when it
        // is unset.
        Path seed = Paths.get(System.getProperty("apiserver.data", "stubs/api-server/data.json"));
        Map<String, Object> data = new Gson().fromJson(new String(Files.readAllBytes(seed)), Map.class);
        Gson gson = new Gson();
        // Ids count up from 100, so plans = 20 adds ids 100 to 119, named Extra 100 to Extra 119.
        for (int i = 100; i < 100 + plans; i++) {
            ((List<Object>) data.get("plans")).add(gson.fromJson("{material_id:" + i + ",name:'Extra " + i
                    + "',admin_id:2,category_id:4,method_id:1,day:-30,depict:''}", Map.class));
        }
        // Packages are added the same way, 60 days back, with no plans and no buyers.
        for (int i = 100; i < 100 + packages; i++) {
            ((List<Object>) data.get("cloud_plans")).add(gson.fromJson("{cloud_id:" + i + ",name:'Pack " + i
                    + "',image:'',introduction:'',admin_id:2,category_id:4,price:0,materials:[],buyers:[],views:0,day:-60}", Map.class));
        }
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, new Gson().toJson(data).getBytes());
        // The server reloads from the temp copy; the seed file itself is not rewritten.
        TestApp.server().reset(file);
    }

    static List<Map<String, Object>> table(String name) {
        // Gson reads rows into maps, so numbers come back as Double.
        return new Gson().fromJson(TestApp.server().table(name), new TypeToken<List<Map<String, Object>>>() {}.getType());
    }

    static boolean has(String table, String... keyValues) {
        return table(table).stream().anyMatch(r -> {
            for (int i = 0; i < keyValues.length; i += 2) {
                Object v = r.get(keyValues[i]);
                // A Double is cut to an int, so 3.0 matches "3" and 2.5 gives "2"; other values
                // use String.valueOf.
                String s = v instanceof Double ? String.valueOf(((Double) v).intValue()) : String.valueOf(v);
                // Every key and value pair must match within a single row; keyValues must come in
                // pairs.
                if (!s.equals(keyValues[i + 1])) return false;
            }
            return true;
        });
    }
}
