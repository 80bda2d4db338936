/*
 * Main page data: one section of latest books plus a list of category sections, each holding
 * ebooks, a title and a category code.
 */
package com.wellero.base.model;

import java.util.List;

public class MainPage {

    public MainPageItem latests;

    public List<MainPageItem> categorys;

    public class MainPageItem{
        public List<Ebook> ebooks;
        public String title;
        public int category;

        public BookCat toBookCat() {
            BookCat cat = new BookCat();
            // The section's category code fills both id and category_id of the BookCat.
            cat.id = cat.category_id = this.category;
            cat.name = this.title;
            return cat;
        }

        public boolean isNotEmpty(){
            return ebooks != null && !ebooks.isEmpty();
        }
    }
}
