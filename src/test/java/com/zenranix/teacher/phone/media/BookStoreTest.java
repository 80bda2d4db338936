/*
 * Exercises the store's book tab: browsing shelves, opening a book and a category, and searching
 * books or courses with paging. The h2000dp qualifier gives a tall screen, so more rows are laid
 * out and visible to Ui's text search, which only walks views that currently exist. Every test
 * starts from TestApp.reset and reaches the store through Ui.store.
 */
package com.zenranix.teacher.phone.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Spinner;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.AnySearchActivity;
import com.zenranix.teacher.phone.activity.BookCatActivity;
import com.zenranix.teacher.phone.activity.BookInfoActivity;
import com.zenranix.teacher.phone.devtools.AppDriver;
import com.zenranix.teacher.phone.devtools.TestApp;
import com.zenranix.teacher.phone.fragment.store.BookTabFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BookStoreTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void browseBannersAndShelvesThenOpenABookAndACategory() {
        AppDriver app = Ui.store();
        // The tab's own view is the search root, so text on other store tabs cannot match.
        View books = Ui.fragment(app, BookTabFragment.class).getView();
        app.waitFor("shelves", () -> Ui.shows(books, "Technique"));
        assertTrue(Ui.shows(books, "Latest"));
        assertTrue(Ui.shows(books, "History"));

        Ui.tap(app, books, "The Pencil Handbook");
        BookInfoActivity book = app.top(BookInfoActivity.class);
        assertEquals("The Pencil Handbook", book.getTitle().toString());
        // Ui.rows counts loaded data items; the seeded book has four pages.
        app.waitFor("pages", () -> Ui.rows(book.recyclerView()) == 4);

        app.back();
        Ui.tap(app, books, "Technique");
        BookCatActivity cat = app.top(BookCatActivity.class);
        assertEquals("Technique", cat.getTitle().toString());
        // Technique holds two books. Color Theory must be among them and Renaissance Masters must
        // not.
        app.waitFor("books", () -> Ui.rows(cat.recyclerView()) == 2);
        assertTrue(Ui.shows(cat.recyclerView(), "Color Theory"));
        assertFalse(Ui.shows(cat.recyclerView(), "Renaissance Masters"));
    }

    @Test
    public void searchBooksAndCoursesPageAtTheBottomAndIgnoreAnEmptyQuery() {
        AppDriver app = Ui.store().click("search");
        app.top(AnySearchActivity.class);
        SearchView query = app.view("search_view");
        RecyclerView results = app.view("search_result_rv");

        // Submitting an empty query runs no search, so the footer keeps its initial book hint.
        query.setQuery("", true);
        app.settle();
        assertTrue(Ui.shows(results, AppDriver.app().getString(R.string.text_search_footer_init_book)));

        query.setQuery("the", true);
        app.waitFor("books", () -> Ui.shows(results, "Color Theory"));
        assertEquals(2, Ui.rows(results));
        // Dragging at the end asks for a further page. The footer then reports no more results
        // with count 2, and the rows stay at 2.
        Ui.dragToEnd(app, results);
        app.waitFor("next page", () -> Ui.shows(results, AppDriver.app().getString(R.string.footer_msg_empty_not_none, 2)));
        assertEquals(2, Ui.rows(results));

        ((Spinner) app.view("spinner")).setSelection(1);
        // Position 1 of the spinner switches the search to courses, so the water query finds a
        // single course.
        app.settle();
        query.setQuery("water", true);
        app.waitFor("courses", () -> Ui.shows(results, "Watercolor from zero"));
        assertEquals(1, Ui.rows(results));
    }
}
