/*
 * Tests the store's image tab: paging the grid, opening a banner, filtering a category through its
 * side drawer, and viewing full screen while collecting. imageTab taps the Images tab and waits
 * for its first nine rows, and both tests start there. The drawer's slide is driven by hand,
 * because only the main looper's clock and computeScroll move it in this environment.
 */
package com.zenranix.teacher.phone.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.ixretro.adapter.DataBindingAdapter;
import com.wellero.base.ImageViewerActivity;
import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.BookInfoActivity;
import com.zenranix.teacher.phone.activity.VideoCategoryActivity;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;
import com.zenranix.teacher.phone.fragment.store.ImageTabFragment;
import com.zenranix.teacher.phone.model.ImageWrapper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ImageStoreTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    private static ImageTabFragment imageTab(AppDriver app) {
        // The tab label is searched from the whole window's decor view, since the tab strip sits
        // outside the tab fragment.
        Ui.tap(app, app.top().getWindow().getDecorView(), "Images");
        ImageTabFragment tab = Ui.fragment(app, ImageTabFragment.class);
        app.waitFor("images", () -> Ui.rows(tab.recyclerView()) == 9);
        return tab;
    }

    @Test
    public void browseByBannerCategoryAndPageThenNarrowACategoryWithFilters() {
        AppDriver app = Ui.store();
        ImageTabFragment tab = imageTab(app);
        View images = tab.getView();
        Ui.dragToEnd(app, tab.recyclerView());
        // Loading the next page is done once page() has reached 1 and the adapter no longer loads.
        // The row count stays 9, so that page adds nothing here.
        app.waitFor("next page", () -> tab.page() == 1 && !((DataBindingAdapter) tab.recyclerView().getAdapter()).isLoading());
        assertEquals(9, Ui.rows(tab.recyclerView()));

        Ui.tap(app, images, "Still life week");
        BookInfoActivity book = app.top(BookInfoActivity.class);
        assertEquals("Still life week", book.getTitle().toString());
        app.waitFor("the banner's pictures", () -> Ui.rows(book.recyclerView()) == 5);
        // The first bound item of the banner's list is an ImageWrapper whose id is 104.
        assertEquals(104, ((ImageWrapper) ((DataBindingAdapter) book.recyclerView().getAdapter()).getDataList().get(0).getSource()).id);
        app.back();

        Ui.tap(app, images, "Still life");
        VideoCategoryActivity cat = app.top(VideoCategoryActivity.class);
        RecyclerView grid = app.view("recycler_view");
        // The Still life category shows five images before any filter is applied.
        app.waitFor("still life images", () -> Ui.rows(grid) == 5);

        app.click("filter");
        View drawerLayout = app.view("drawerLayout");
        for (int frame = 0; frame < 60; frame++) { // the renderer's part: frames that move the drawer in
            // Each step advances the main looper by 16 ms, about one display frame, and then lets
            // the drawer compute its scroll; 60 steps cover roughly a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
        app.settle();
        // The filter panel is a fragment inside the drawer, and its view is the search root for
        // category and keyword labels.
        View drawer = cat.getSupportFragmentManager().findFragmentById(R.id.fragment_filter).getView();
        app.waitFor("categories", () -> Ui.shows(drawer, "Geometry"));
        Ui.tap(app, drawer, "Geometry");
        // Keywords appear only after a category is chosen, so each choice waits for the next list.
        app.waitFor("keywords", () -> Ui.shows(drawer, "Tone"));
        Ui.tap(app, drawer, "Tone");
        app.click("finishBtn");
        // Applying Geometry with Tone narrows the five images to one.
        app.waitFor("narrowed", () -> Ui.rows(grid) == 1);
    }

    @Test
    public void viewImagesFullScreenAndCollectOneOnce() {
        AppDriver app = Ui.store();
        ImageTabFragment tab = imageTab(app);
        // The adapter position is clicked directly, without a text search, and opens
        // ImageViewerActivity.
        tab.recyclerView().findViewHolderForAdapterPosition(3).itemView.performClick();
        app.settle().top(ImageViewerActivity.class);

        String already = AppDriver.app().getString(R.string.toast_like_already);
        app.click("gallery_collect");
        app.waitFor("collected", () -> ShadowToast.showedToast(AppDriver.app().getString(R.string.toast_like_success)));
        // The groups table must hold the collection with items 108, 109 and 102. Matching a raw
        // JSON fragment ties this check to the server's field order.
        assertTrue(TestApp.server().table("groups").contains("\"name\":\"My sketches\",\"type\":10,\"admin_id\":1,\"is_public\":10,\"items\":[108,109,102]"));
        assertFalse(ShadowToast.showedToast(already));

        // Collecting the same image again shows the already-collected toast, which was absent
        // after the first collect.
        app.click("gallery_collect");
        assertTrue(ShadowToast.showedToast(already));
    }
}
