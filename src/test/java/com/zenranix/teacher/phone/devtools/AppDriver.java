/*
 * Drives the app in a Robolectric test the way a user and the system would. A list of activity
 * controllers stands for the back stack. follow reacts to activities the app starts or finishes,
 * and settle repeats looper runs and follow until the app and its HTTP client stay quiet, then
 * lays out every window. Intents for no activity of this app wait in external until
 * answerExternal, pick or cancelExternal reply for the outside app. Views are found by id name
 * through roots, and screen prints them for failures and RunApp.
 */
package com.zenranix.teacher.phone.devtools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part under Robolectric: starts activities the way Android would (the launcher, then
 * every activity an activity starts, explicit or by its action), hands results back to the caller,
 * finds views, dialogs and menu items by id name, and lets the main looper run while the app waits
 * for the API server. Used by the tests and by {@link RunApp}.
 */
public class AppDriver {
    /**
     * One back-stack slot: the controller, the request code it was started with (-1 when no result
     * is wanted) and the starting intent.
     */
    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        final Intent intent;

        Entry(ActivityController<? extends Activity> controller, int requestCode, Intent intent) {
            this.controller = controller;
            this.requestCode = requestCode;
            this.intent = intent;
        }
    }

    /**
     * Back stack, oldest first; the last entry is the top activity.
     */
    private final List<Entry> stack = new ArrayList<>();
    /** Intents for apps outside this one (browser, dialer, camera, gallery...), with their request code. */
    public final List<ShadowActivity.IntentForResult> external = new ArrayList<>();
    /**
     * The top activity when the last outside intent was recorded; answerExternal hands results to
     * it.
     */
    private Activity externalCaller;
    /**
     * Counter for the content uris pick makes, so each file of each call gets a fresh id: 1, 2, 3
     * and on.
     */
    private int picked;

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity. */
    public AppDriver launch() {
        // Null when the manifest has no launcher activity for this package.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (launch == null) throw new IllegalStateException("no LAUNCHER activity in the manifest");
        return start(launch);
    }

    /** Starts an activity from outside the app, as Android delivers an intent. */
    public AppDriver start(Intent intent) {
        // The network is set up first so the activity sees a named connection from its first
        // onCreate.
        phoneNetwork();
        // -1 marks an activity started without wanting a result.
        push(intent, -1);
        settle();
        return this;
    }

    /** A phone's active network: connected, with its type name (Robolectric's default network has none). */
    private static void phoneNetwork() {
        NetworkInfo info = ((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Without an active network nothing changes; Wi-Fi types read "WIFI", every other type
        // "MOBILE".
        if (info != null) ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
    }

    public Activity top() {
        // Null when the stack is empty.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        Activity a = top();
        if (!type.isInstance(a)) {
            // Fails with both names, e.g. "expected EditActivity on top, found none".
            throw new AssertionError("expected " + type.getSimpleName() + " on top, found " + (a == null ? "none" : a.getClass().getName()));
        }
        return (T) a;
    }

    private void push(Intent intent, int requestCode) {
        // A null class means no activity of this app takes the intent.
        Class<? extends Activity> cls = resolve(intent);
        if (cls == null) {
            // Nothing is built for an outside app; the intent waits for answerExternal, pick or
            // cancelExternal.
            external.add(new ShadowActivity.IntentForResult(intent, requestCode));
            externalCaller = top();
            return;
        }
        Entry parent = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // Pause the old top before the new one runs its lifecycle, as Android does.
        if (parent != null) parent.controller.pause();
        // setup runs the new activity up to resumed and visible.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(new Entry(c, requestCode, intent));
        // The old top is stopped only after the new one is up; a finishing parent is left for
        // follow to tear down.
        if (parent != null && !parent.controller.get().isFinishing()) parent.controller.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> resolve(Intent intent) {
        String name;
        // An explicit intent names its class directly.
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            // The copy is limited to this package, so implicit intents meant for other apps find
            // nothing here; the original intent is not changed.
            Intent inApp = new Intent(intent).setPackage(app().getPackageName());
            List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(inApp, 0);
            if (found.isEmpty()) return null;
            // Of several matching activities, the first is taken.
            name = found.get(0).activityInfo.name;
        }
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A manifest class missing from the class path is a setup error, not a test failure.
            throw new IllegalStateException(e);
        }
    }

    /** Follows started and finished activities until nothing more happens. */
    private boolean follow() {
        // Handles at most one start per call and returns true, so settle calls again; the
        // finished-activity scan only runs on a call that found no start.
        boolean changed = false;
        Activity top = top();
        if (top != null) {
            // A start-for-result from the top activity keeps its request code, so the result can
            // be handed back later.
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                // The application's record of started activities is cleared so the check below
                // cannot push an older start.
                shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
                push(next.intent, next.requestCode);
                return true;
            }
        }
        // Other starts, from the application or any activity, come with no request code.
        Intent other = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (other != null) {
            push(other, -1);
            return true;
        }
        // Scans from the top down, so after the top is removed the next one down is top when it is
        // checked, and a chain of finishing activities unwinds one by one.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            Activity a = e.controller.get();
            if (!a.isFinishing()) continue;
            // Taken before the removal changes the stack size.
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            e.controller.pause().stop().destroy();
            // Only a finishing top hands back a result and resumes the entry below; a finishing
            // activity lower in the stack is just removed and destroyed.
            if (wasTop && i > 0) {
                Entry parent = stack.get(i - 1);
                // Example: stack [Main, Edit with code 5]; Edit finishes with RESULT_OK, so Main
                // gets onActivityResult(5, RESULT_OK, Edit's result intent) and then restarts.
                if (e.requestCode >= 0) {
                    shadowOf(parent.controller.get()).callOnActivityResult(e.requestCode,
                            shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                parent.controller.restart().start().resume();
            }
            changed = true;
        }
        return changed;
    }

    /** Turns the device: the top activity is destroyed and made again from its saved state. */
    public AppDriver rotate() {
        // Fails with an index error when no activity is open.
        stack.get(stack.size() - 1).controller.recreate();
        return settle();
    }

    /** The last intent for an outside app, or null. */
    public Intent lastExternal() {
        return external.isEmpty() ? null : external.get(external.size() - 1).intent;
    }

    /** Plays the outside app's part: hands a result for the last outside intent back to its caller. */
    public AppDriver answerExternal(int resultCode, Intent data) {
        if (external.isEmpty()) throw new AssertionError("no outside app was asked for anything");
        // The newest outside request is answered first, and it leaves the list.
        ShadowActivity.IntentForResult last = external.remove(external.size() - 1);
        shadowOf(externalCaller).callOnActivityResult(last.requestCode, resultCode, data);
        return settle();
    }

    /**
     * Plays the camera, gallery or file picker for the last outside intent: the camera writes the
     * first file to the intent's EXTRA_OUTPUT uri; the others hand back the files as content uris.
     */
    public AppDriver pick(File... files) throws IOException {
        if (files.length == 0) throw new IllegalArgumentException("no file to hand back");
        // Only an EXTRA_OUTPUT uri on the last outside intent picks the camera path; with no
        // outside intent the gallery path runs and answerExternal then fails.
        Uri output = external.isEmpty() ? null : lastExternal().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            // the file behind the app's FileProvider uri (openOutputStream would need java.io opened to Robolectric)
            Object paths = ReflectionHelpers.callStaticMethod(android.support.v4.content.FileProvider.class, "getPathStrategy",
                    ClassParameter.from(Context.class, app()), ClassParameter.from(String.class, output.getAuthority()));
            File target = ReflectionHelpers.callInstanceMethod(paths, "getFileForUri", ClassParameter.from(Uri.class, output));
            // The camera returns no data; the app reads the photo from the file it named, so only
            // the first file is used.
            Files.copy(files[0].toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return answerExternal(Activity.RESULT_OK, null);
        }
        ClipData clip = null;
        for (File file : files) {
            // Bytes are read now, so the supplier returns the same content however often the app
            // opens the uri.
            byte[] bytes = Files.readAllBytes(file.toPath());
            // Example: a first pick(a, b) gives ids 1 and 2 under the external images uri, and the
            // next pick starts at 3.
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ++picked);
            shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
            // The first uri starts the ClipData and later ones are added, in the order given.
            if (clip == null) clip = ClipData.newRawUri("", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        Intent data = new Intent().setData(clip.getItemAt(0).getUri());
        // One file comes back as data only; several come as data plus ClipData, with data holding
        // the first uri.
        if (files.length > 1) data.setClipData(clip);
        return answerExternal(Activity.RESULT_OK, data);
    }

    /** Plays the outside app's part when the user backs out of it. */
    public AppDriver cancelExternal() {
        return answerExternal(Activity.RESULT_CANCELED, null);
    }

    /** Runs the main looper until the app is quiet (no posted work, no started activity) for a while. */
    public AppDriver settle() {
        // Counts rounds in a row with no looper work, no start or finish and no HTTP call; six
        // such rounds end the wait.
        int quiet = 0;
        // After 15 s it stops without failing, so a never-quiet app still returns.
        long end = System.currentTimeMillis() + 15000;
        while (quiet < 6 && System.currentTimeMillis() < end) {
            boolean busy = idle();
            if (follow() || apiBusy()) busy = true;
            quiet = busy ? 0 : quiet + 1;
            // A quiet round sleeps 30 ms so background threads, such as HTTP calls, can post their
            // results; a settle therefore takes at least about 180 ms.
            if (!busy) sleep(30);
        }
        // Layout runs after the wait, so sizes, list rows and touch points are ready for the next
        // lookup.
        layout();
        return this;
    }

    /** Waits (running the main looper) until the condition holds; fails after 15 s. */
    public AppDriver waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs posted work and follows activity changes before each check, so the condition
            // sees the newest state.
            idle();
            follow();
            if (condition.getAsBoolean()) {
                // Settles once more so the work the condition was waiting for also finishes.
                settle();
                return this;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            sleep(20);
        }
    }

    /** True while the app's Retrofit client has a request running or queued. */
    private static boolean apiBusy() {
        try {
            // Reads the API class's static service field; null means no client has been made yet,
            // so nothing is running.
            java.lang.reflect.Field f = com.wellero.base.api.Api.class.getDeclaredField("sServiceT");
            f.setAccessible(true);
            Object service = f.get(null);
            if (service == null) return false;
            // The service is a dynamic proxy, and the Retrofit instance is taken from a field of
            // its handler.
            Object handler = java.lang.reflect.Proxy.getInvocationHandler(service);
            for (java.lang.reflect.Field hf : handler.getClass().getDeclaredFields()) {
                if (hf.getType() == retrofit2.Retrofit.class) {
                    hf.setAccessible(true);
                    // Running plus queued calls of the OkHttp dispatcher; for example, 0 running
                    // and 1 queued still counts as busy.
                    okhttp3.Dispatcher d = ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) hf.get(handler)).callFactory()).dispatcher();
                    return d.runningCallsCount() + d.queuedCallsCount() > 0;
                }
            }
        } catch (ReflectiveOperationException e) {
            // A changed field or type name surfaces as an error instead of a silent "quiet".
            throw new IllegalStateException(e);
        }
        return false;
    }

    private static boolean idle() {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Checked before idling so the caller learns whether this round did any work.
        boolean hadWork = !looper.isIdle();
        looper.idle();
        return hadWork;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the caller.
            Thread.currentThread().interrupt();
        }
    }

    private void layout() {
        for (View root : roots()) {
            android.util.DisplayMetrics dm = root.getResources().getDisplayMetrics();
            // Each window root is measured at the full screen size, exactly, since no real window
            // manager does it here.
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        // Runs work posted during layout, such as a RecyclerView binding its rows.
        idle();
    }

    /** Window roots to search, the most recent first: a showing dialog, then the top activity. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ShadowDialog reports only its latest dialog; a hidden one is skipped.
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        Activity a = top();
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) {
                    // Showing DialogFragment dialogs go in front, so they are searched before the
                    // plain dialog and the activity.
                    roots.add(0, ((DialogFragment) f).getDialog().getWindow().getDecorView());
                }
            }
        }
        // The activity window comes last, so dialog views win a search by id.
        if (a != null) roots.add(a.getWindow().getDecorView());
        return roots;
    }

    public static int id(String name) {
        Context c = app();
        // "android:" is eight characters; "android:list" looks up "list" among the framework's
        // ids, any other name among this app's ids.
        int id = name.startsWith("android:")
                ? c.getResources().getIdentifier(name.substring(8), "id", "android")
                : c.getResources().getIdentifier(name, "id", c.getPackageName());
        // getIdentifier returns 0 for an unknown name, so a misspelt id fails here.
        if (id == 0) throw new IllegalArgumentException("no id named " + name);
        return id;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view(String idName) {
        int id = id(idName);
        for (View root : roots()) {
            // The first root holding a visible match wins.
            View v = findShown(root, id);
            if (v != null) return (T) v;
        }
        // The message carries the whole screen dump, to show what was there instead.
        throw new AssertionError("no shown view #" + idName + "\n" + screen());
    }

    public boolean shows(String idName) {
        int id = id(idName);
        for (View root : roots()) {
            if (findShown(root, id) != null) return true;
        }
        return false;
    }

    private static View findShown(View v, int id) {
        // An invisible or gone view hides its whole subtree, as on a real screen.
        if (v.getVisibility() != View.VISIBLE) return null;
        // A view is matched before its children, depth first.
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findShown(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks a shown view, a bottom navigation item or an options menu item with that id. */
    public AppDriver click(String idName) {
        // Tries, in order, a shown view, a bottom navigation item, a shown drawer or toolbar menu
        // item and the activity's options menu; the first that has the id takes the click.
        int id = id(idName);
        for (View root : roots()) {
            View v = findShown(root, id);
            if (v != null) {
                // performClick returns false when the view has no click listener.
                if (!v.performClick()) throw new AssertionError("#" + idName + " does not react to a click");
                return settle();
            }
        }
        for (View root : roots()) {
            // The bottom navigation search does not look at visibility.
            BottomNavigationView nav = find(root, BottomNavigationView.class);
            if (nav != null && nav.getMenu().findItem(id) != null) {
                // Selecting the id triggers the selection listener like a tap.
                nav.setSelectedItemId(id);
                return settle();
            }
        }
        for (View root : roots()) {
            Menu menu = shownMenuWith(root, id);
            if (menu != null) {
                menu.performIdentifierAction(id, 0);
                return settle();
            }
        }
        // The options menu through Robolectric's shadow, the last place an id can be found.
        if (!shadowOf(top()).clickMenuItem(id)) throw new AssertionError("nothing with id " + idName + " to click\n" + screen());
        return settle();
    }

    public AppDriver longClick(View v) {
        // The result is not checked, since longClickItem may pass a row that takes no long press.
        v.performLongClick();
        return settle();
    }

    public AppDriver longClick(String idName) {
        // False means nothing handles the long press.
        if (!view(idName).performLongClick()) throw new AssertionError("#" + idName + " does not react to a long press");
        return settle();
    }

    /** Long-presses the list row at the position: the row, or the first view in it that takes a long press. */
    public AppDriver longClickItem(String idName, int position) {
        View row = row(view(idName), position);
        // The row itself comes first, then its children, depth first.
        View v = longClickable(row);
        // With no long-clickable view in it, the row is pressed anyway.
        return longClick(v == null ? row : v);
    }

    private static View longClickable(View v) {
        if (v.isLongClickable()) return v;
        // The loop condition also stops at a view that is not a ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = longClickable(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    public AppDriver type(String idName, String text) {
        View v = view(idName);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
            return settle();
        }
        // A view that edits on its own (the rich editor): tapped, then the keyboard commits the text.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            // Down then up at the centre; the width and height come from the last layout, so
            // settle must have run before.
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        }
        // Commits through the input connection the view opens, with the cursor after the text.
        v.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText(text, 1);
        return settle();
    }

    /** Taps the list row at the position of the RecyclerView or AdapterView with that id. */
    public AppDriver clickItem(String idName, int position) {
        View list = view(idName);
        return clickItem(list, position);
    }

    public AppDriver clickItem(View list, int position) {
        View row = row(list, position);
        if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            // AdapterView clicks go through its item listener with the row's position and stable
            // id.
            av.performItemClick(row, position, av.getItemIdAtPosition(position));
        } else {
            // RecyclerView rows have no item listener, so the row view itself is clicked.
            row.performClick();
        }
        return settle();
    }

    private View row(View list, int position) {
        // getChildAt indexes the attached rows, so the position matches the adapter position only
        // while the list is scrolled to its top.
        if (list instanceof AdapterView) return ((AdapterView<?>) list).getChildAt(position);
        // Any list that is neither kind fails here with a ClassCastException.
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) list;
        rv.scrollToPosition(position);
        // Layout after the scroll makes the RecyclerView bind the holder for that position.
        layout();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public AppDriver back() {
        // The activity handles back itself; if it finishes, the following settle pops it and hands
        // back its result.
        top().onBackPressed();
        return settle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible view tree of every window, with class, id, text and size. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity a = top();
        // The header names the top activity, or "no activity" on an empty stack.
        out.append("=== ").append(a == null ? "no activity" : a.getClass().getName()).append(" ===\n");
        List<View> roots = roots();
        // Roots are printed from last to first: the activity first, then each dialog under a
        // marker.
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (i < roots.size() - 1) out.append("--- dialog ---\n");
            dump(roots.get(i), 0, out);
        }
        if (lastToast() != null) out.append("toast: ").append(lastToast()).append('\n');
        return out.toString();
    }

    private static void dump(View v, int depth, StringBuilder out) {
        // Hidden subtrees are left out, as in findShown.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder();
        // Two spaces per depth, e.g. "  Button #save "Save"  200x48".
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) line.append(" #").append(id);
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) line.append(" \"").append(t).append('"');
            CharSequence h = ((TextView) v).getHint();
            // A hint is shown only while the text is empty.
            if ((t == null || t.length() == 0) && h != null) line.append(" hint \"").append(h).append('"');
        }
        if (v instanceof android.webkit.WebView) {
            org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL page = shadowOf((android.webkit.WebView) v).getLastLoadDataWithBaseURL();
            if (page != null) {
                // Head, script and style blocks go first; the backreference makes each block end
                // at the closing tag with its own name, ignoring case and across lines.
                String body = page.data.replaceAll("(?is)<(head|script|style)[^>]*>.*?</\\1>", "");
                // The rest becomes plain text with whitespace collapsed to single spaces.
                line.append(" page \"").append(android.text.Html.fromHtml(body).toString().replaceAll("\\s+", " ").trim()).append('"');
            }
        }
        if (v instanceof BottomNavigationView) {
            Menu m = ((BottomNavigationView) v).getMenu();
            line.append(" [");
            for (int i = 0; i < m.size(); i++) {
                MenuItem item = m.getItem(i);
                // Items are split by " | ", and the checked one starts with "*".
                line.append(i == 0 ? "" : " | ").append(item.isChecked() ? "*" : "")
                        .append(item.getTitle()).append(" #").append(idName(item.getItemId()));
            }
            line.append(']');
        }
        line.append("  ").append(v.getWidth()).append('x').append(v.getHeight());
        out.append(line).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, out);
        }
    }

    private static String idName(View v) {
        // A view with no id prints no "#" part.
        return v.getId() == View.NO_ID ? null : idName(v.getId());
    }

    private static String idName(int id) {
        try {
            Resources r = app().getResources();
            // Framework ids come back as "android:" plus the name, the same form id() accepts.
            return r.getResourcePackageName(id).equals("android")
                    ? "android:" + r.getResourceEntryName(id)
                    : r.getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            // Ids with no resource name, such as generated ones, print without a name.
            return null;
        }
    }

    /** The menu of a shown drawer (NavigationView) or toolbar that holds a visible item with that id. */
    private static Menu shownMenuWith(View v, int id) {
        // As in findShown, a hidden view hides its subtree.
        if (v.getVisibility() != View.VISIBLE) return null;
        Menu m = v instanceof NavigationView ? ((NavigationView) v).getMenu()
                : v instanceof android.support.v7.widget.Toolbar ? ((android.support.v7.widget.Toolbar) v).getMenu() : null;
        // The item must exist and be visible; a hidden menu item is not clickable.
        if (m != null && m.findItem(id) != null && m.findItem(id).isVisible()) return m;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                Menu found = shownMenuWith(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Checks the view before its children and returns the first match, shown or not.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
