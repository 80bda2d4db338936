/*
 * Robolectric UI tests for the video store: paging the videos tab, opening a category, playing a
 * chapter, saving chapters to a group, and playing one stored video until it ends. Each test
 * starts from Ui.store() after setUp's TestApp.reset(). Each one drives the screens through
 * AppDriver and Ui and waits on conditions with app.waitFor instead of fixed delays. media
 * registers a clip with ShadowMediaPlayer for one URL, and it has to run before the tap that
 * starts playback, because the shadow player only prepares data sources it already holds info for.
 */
package com.zenranix.teacher.phone.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.aldezo.media.widget.MovieLayout;
import com.github.ixretro.adapter.DataBindingAdapter;
import com.wellero.base.activity.SimpleVdoActivity;
import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.GroupDetailActivity;
import com.zenranix.teacher.phone.activity.PlayActivity;
import com.zenranix.teacher.phone.activity.VideoCategoryActivity;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;
import com.zenranix.teacher.phone.fragment.store.VideoTabFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VideoStoreTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    /** The renderer's part: the video at the URL the app plays can be prepared and lasts a minute. */
    private static void media(String ccId) {
        // The URL is the test server's base URL plus media/ plus the id, for example media/vid202;
        // it has to match the data source the player is given, or the shadow player has no info
        // for it.
        Uri url = Uri.parse(TestApp.server().baseUrl() + "media/" + ccId);
        // MediaInfo(60000, 0) is a 60000 ms duration with a 0 ms preparation delay, so prepare
        // finishes at once and the clip lasts one minute of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppDriver.app(), url), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * Returns the tab's root view only after the course title shows, so callers tap into a list
     * that has loaded.
     */
    private static View videoTab(AppDriver app) {
        Ui.tap(app, app.top().getWindow().getDecorView(), "Videos");
        View videos = Ui.fragment(app, VideoTabFragment.class).getView();
        app.waitFor("courses", () -> Ui.shows(videos, "Advanced shading"));
        return videos;
    }

    /**
     * Looked up again on each call, so lambdas passed to waitFor follow whichever activity is on
     * top at that moment.
     */
    private static View screen(AppDriver app) {
        return app.top().getWindow().getDecorView();
    }

    @Test
    public void browseByCategoryAndPageThenPlayAChapterFromABanner() {
        AppDriver app = Ui.store();
        View videos = videoTab(app);
        VideoTabFragment tab = Ui.fragment(app, VideoTabFragment.class);
        RecyclerView grid = tab.recyclerView();
        // The first page lays out 5 rows; the same count is checked again after the second page
        // loads.
        assertEquals(5, Ui.rows(grid));
        Ui.dragToEnd(app, grid);
        // Waits until page() is 1 and the adapter reports no load in progress, so the row count
        // below is read only after that load ends.
        app.waitFor("next page", () -> tab.page() == 1 && !((DataBindingAdapter) grid.getAdapter()).isLoading());
        assertEquals(5, Ui.rows(grid));

        Ui.tap(app, videos, "Drawing");
        VideoCategoryActivity drawing = app.top(VideoCategoryActivity.class);
        RecyclerView courses = app.view("recycler_view");
        // Exactly 2 rows are expected, and both titles are checked next.
        app.waitFor("drawing courses", () -> Ui.rows(courses) == 2);
        assertTrue(Ui.shows(courses, "Advanced shading") && Ui.shows(courses, "Pencil sketch basics"));
        assertEquals("Drawing", drawing.getTitle().toString());
        // Going back returns to the tab, so the earlier videos view is still the one that gets
        // tapped next.
        app.back();

        Ui.tap(app, videos, "Pencil sketch basics");
        app.top(PlayActivity.class);
        app.waitFor("chapters", () -> Ui.shows(screen(app), "Hatching"));
        WebView info = app.view("web_view");
        // getLastLoadDataWithBaseURL holds the HTML last passed to loadDataWithBaseURL; it has to
        // contain a chapter title and the paragraph markup exactly as written.
        String summary = shadowOf(info).getLastLoadDataWithBaseURL().data;
        assertTrue(summary.contains("Two-point perspective") && summary.contains("<p>Grips for line and tone.</p>"));

        // Registered before the chapter tap, because that tap starts playback straight away.
        media("vid202");
        Ui.tap(app, screen(app), "Hatching");
        MovieLayout movie = app.view("movie_layout");
        assertTrue(movie.isPlaying());
        // The same control toggles: the first click pauses, and the second resumes.
        app.click("controller_play_pause");
        assertTrue(movie.isPaused());
        assertFalse(movie.isPlaying());
        app.click("controller_play_pause");
        assertTrue(movie.isPlaying());
    }

    @Test
    public void saveChosenChaptersToMyStore() {
        AppDriver app = Ui.store();
        Ui.tap(app, videoTab(app), "Pencil sketch basics");
        app.waitFor("chapters", () -> Ui.shows(screen(app), "Hatching"));
        RecyclerView chapters = app.view("recycler_view");
        // Position 1 is the second chapter row; the row has to be laid out, or
        // findViewHolderForAdapterPosition returns null and this line throws.
        chapters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chapter_overflow_menu).performClick();
        Ui.popupItem(app.settle(), 0);
        RecyclerView choose = app.roots().get(0).findViewById(R.id.recycler_view);
        app.waitFor("chapter choice", () -> Ui.shows(choose, "Two-point perspective"));
        Ui.tap(app, choose, "Two-point perspective");
        // android:button1 is the platform's positive dialog button.
        app.click("android:button1");
        app.waitFor("saved", () -> "saved to Class videos".equals(AppDriver.lastToast()));
        // Matched as raw JSON text, so key order, spacing and the item order 204, 202, 203 all
        // have to match the server's stored row exactly.
        assertTrue(TestApp.server().table("groups").contains("\"name\":\"Class videos\",\"type\":20,\"admin_id\":1,\"is_public\":0,\"items\":[204,202,203]"));
    }

    @Test
    public void playASingleVideoFromMyStoreUntilItEnds() {
        // Each click returns the driver, so the chain reaches My store from the account screen.
        AppDriver app = Ui.store().click("main_account").click("me_my_store");
        Ui.tap(app, screen(app), "Videos");
        Ui.tap(app, screen(app), "Class videos");
        app.waitFor("videos", () -> Ui.shows(screen(app), "Brushes and paper"));
        media("vid204");
        Ui.tap(app, screen(app), "Brushes and paper");
        app.top(SimpleVdoActivity.class);
        MovieLayout movie = app.view("movie_layout");
        app.waitFor("playing", movie::isPlaying);
        // A single video from My store is expected to play fullscreen.
        assertTrue(movie.isFullscreen());

        // Advancing the main looper by 61 s runs past the 60000 ms clip that media registered, so
        // playback completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The test ends on top(GroupDetailActivity.class), the screen expected once the clip is
        // over.
        app.settle().top(GroupDetailActivity.class);
    }
}
