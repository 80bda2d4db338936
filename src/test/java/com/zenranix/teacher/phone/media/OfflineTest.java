/*
 * Tests offline media: a bound DownloadService fetching videos from the test server,
 * OfflineService's scheduled image job and its stored group list, and the offline group screen
 * opening. Tasks turns each listener callback into a line of text, so a test can compare the whole
 * sequence of events. download installs the listener, starts the task and polls until a finish,
 * cancel or error event is recorded. Events use a copy-on-write list, so the polling thread can
 * read it while callbacks append to it.
 */
package com.zenranix.teacher.phone.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.aldezo.media.DownloadService;
import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.google.gson.Gson;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Group;
import com.wellero.base.model.MaterialImage;
import com.wellero.base.service.OfflineService;
import com.zenranix.teacher.phone.activity.OfflineGroupActivity;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    /** The client's side of the binding: records what the service reports. */
    private static class Tasks implements DownloadService.TaskListener {
        final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * Runs inside the start callback, letting a test slow the task or cancel it the moment it
         * starts.
         */
        Runnable onStart = () -> { };
        /**
         * Keeps the code of the last error only, and stays 0 until an error arrives.
         */
        int errorCode;

        @Override public void onTaskError(Context c, DreamwinException e, int code) { errorCode = code; events.add("error " + e.getMessage()); }
        @Override public void onTaskCancel(Context c, String id) { events.add("cancel " + id); }
        @Override public void onTaskProcessing(Context c, String id, long size, long total, int progress, String speed) { events.add("progress " + size + "/" + total); }
        @Override public void onTaskStart(Context c, String id) { events.add("start " + id); onStart.run(); }
        @Override public void onTaskWait(Context c, String id) { events.add("wait " + id); }
        @Override public void onTaskPause(Context c, String id) { events.add("pause " + id); }
        @Override public void onTaskFinish(Context c, String id) { events.add("finish " + id); }

        boolean ended() {
            // Finish, cancel and error are terminal. Wait, start, progress and pause are not, so
            // polling continues past them.
            return events.stream().anyMatch(e -> e.startsWith("finish") || e.startsWith("cancel") || e.startsWith("error"));
        }
    }

    private static DownloadService bind() {
        Intent intent = new Intent(AppDriver.app(), DownloadService.class);
        // Creates the service through Robolectric, then reaches the instance through the binder
        // that onBind returns, as a bound client would.
        return Robolectric.buildService(DownloadService.class, intent).create().get().onBind(intent).getService();
    }

    private static void download(DownloadService service, Tasks tasks, File to, String videoId) {
        service.setTaskListener(tasks);
        service.startTask(to, videoId, "USER_ID_PLACEHOLDER", "API_KEY_PLACEHOLDER");
        // Blocks until a terminal event, so the task's events are complete when download returns.
        new AppDriver().waitFor(videoId + " to end", tasks::ended);
    }

    @Test
    public void boundServiceDownloadsAVideoCancelsAndReportsAnUnknownId() throws Exception {
        DownloadService service = bind();
        File dir = AppDriver.app().getExternalFilesDir("video");
        Tasks tasks = new Tasks();
        // The pause of just over a second inside the start callback lets exactly one progress
        // report arrive, at full size, before finish.
        tasks.onStart = () -> sleep(1100); // a slow network: the service reports progress once a second
        File file = new File(dir, "vid201.mp4");
        download(service, tasks, file, "vid201");
        byte[] served;
        // The expected bytes are read straight from the server's media URL, so the comparison
        // checks the downloaded file against what the server serves.
        try (InputStream in = new URL(TestApp.server().baseUrl() + "media/vid201").openStream()) {
            served = in.readAllBytes();
        }
        assertTrue(Arrays.equals(served, Files.readAllBytes(file.toPath())));
        // The order expected for a success is: queued, started, one progress report with size
        // equal to total, then finished.
        assertEquals(Arrays.asList("wait vid201", "start vid201", "progress " + served.length + "/" + served.length, "finish vid201"), tasks.events);

        Tasks cancelled = new Tasks();
        // Cancelling from the start callback stops the task before any progress, and the target
        // file must not be left behind.
        cancelled.onStart = service::cancelTask;
        File other = new File(dir, "vid202.mp4");
        download(service, cancelled, other, "vid202");
        assertEquals(Arrays.asList("wait vid202", "start vid202", "cancel vid202"), cancelled.events);
        assertFalse(other.exists());

        Tasks unknown = new Tasks();
        // An unknown id gets a 404 from the server. The task reports an error right after waiting,
        // without a start event, and the code reaches onTaskError.
        download(service, unknown, new File(dir, "nope.mp4"), "nope");
        assertEquals(404, unknown.errorCode);
        assertEquals(Arrays.asList("wait nope", "error HTTP 404 for video nope"), unknown.events);
    }

    @Test
    public void scheduledImageJobRunsWithItsUrlAndGroupAndAddKeepsTheGroupList() throws Exception {
        // OfflineService keeps groups under the signed-in admin's id, so sign-in has to finish
        // first.
        TestApp.teacher().waitFor("signed in", () -> AccountManager.getInstance().hasAdmin());
        Context app = AppDriver.app();
        Gson gson = new Gson();
        Group group = gson.fromJson("{\"group_id\":12,\"name\":\"Class videos\"}", Group.class);
        MaterialImage image = gson.fromJson("{\"pic_id\":101,\"image\":\"" + TestApp.server().baseUrl() + "uploads/seed-101.png\"}", MaterialImage.class);

        // addImage schedules a job, and the pending job is found under id 101, the same number as
        // the image's pic_id.
        OfflineService.Companion.addImage(app, group, image);

        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(101);
        assertEquals(OfflineService.class.getName(), job.getService().getClassName());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        OfflineService service = Robolectric.buildService(OfflineService.class).create().get();
        // Creating the service shows a toast, which is read as the latest one.
        assertEquals("Offline service create", ShadowToast.getTextOfLatestToast());
        // the system's part: it starts the job with the parameters it was scheduled with
        assertFalse(service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null)));
        // The log line carries the job id, the group id and the image URL read back from the job's
        // extras. Under the JobService contract, the false returned above means no work continues
        // after onStartJob returns.
        assertTrue(ShadowLog.getLogsForTag("OfflineService").stream()
                .anyMatch(l -> l.msg.equals("onStartJob 101 12 " + image.image)));

        // Adding to group 12 and then group 11 leaves two entries in groups.json: the later group
        // 11 first and group 12 second.
        service.add(group, image);
        service.add(gson.fromJson("{\"group_id\":11,\"name\":\"My sketches\"}", Group.class), image);
        // The file sits in the app's files directory, in a folder named by admin_id.
        File groups = new File(app.getFilesDir(), AccountManager.getInstance().getAdmin().admin_id + "/images/groups.json");
        Group[] stored = gson.fromJson(new String(Files.readAllBytes(groups.toPath()), "UTF-8"), Group[].class);
        assertEquals(2, stored.length);
        assertEquals(11, stored[0].group_id);
        assertEquals("Class videos", stored[1].name);
    }

    @Test
    public void offlineGroupScreenOpens() {
        // The activity is started directly right after reset, with no sign-in, and must not finish
        // itself on opening.
        AppDriver app = new AppDriver().start(new Intent(AppDriver.app(), OfflineGroupActivity.class));
        assertFalse(app.top(OfflineGroupActivity.class).isFinishing());
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again, so the caller can still see that the thread was
            // interrupted.
            Thread.currentThread().interrupt();
        }
    }
}
