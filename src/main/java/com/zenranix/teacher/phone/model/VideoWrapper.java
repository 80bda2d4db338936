/*
 * Copies the fields of a server Chapter into a video record. toMovie passes on only the title,
 * charging option and cc id.
 */
package com.zenranix.teacher.phone.model;

import com.wellero.base.model.Chapter;
import com.wellero.base.model.Movie;

public class VideoWrapper {

    public int id;

    public String title;

    public String ccId;

    public String thumb;

    public String introduction;

    public String studioName;

    public int chargingOption;

    public int duration;

    public VideoWrapper(Chapter ch) {
        this.id = ch.video_id;
        this.title = ch.title;
        this.ccId = ch.cc_id;
        this.thumb = ch.preview_image;
        this.introduction = ch.intro;
        this.studioName = ch.studio_name;
        this.chargingOption = ch.charging_option;
        this.duration = ch.duration;
    }

    public Movie toMovie() {
        return new Movie(title, chargingOption, ccId);
    }

    /**
     * Equality uses the video id alone.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof VideoWrapper) {
            return this.id == ((VideoWrapper) o).id;
        }
        return false;
    }

}
