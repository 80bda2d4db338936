/*
 * Video course material made of chapters. getImage takes the first chapter's preview_image, or an
 * empty string if there are no chapters.
 */
package com.wellero.base.model;

public class MaterialVideo {
    public String title;
    public int course_id;
    public Chapter[] chapter;
    private boolean isChecked;

    public String getImage() {
        if (chapter != null && chapter.length > 0) {
            return chapter[0].preview_image;
        }

        return "";
    }
}
