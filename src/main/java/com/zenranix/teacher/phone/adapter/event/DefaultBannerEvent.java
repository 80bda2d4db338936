/*
 * Handles taps on banner items by sending the user to a screen chosen by the banner's source code.
 * Long presses are left unhandled.
 */
package com.zenranix.teacher.phone.adapter.event;

import android.view.View;

import com.wellero.base.Router;
import com.wellero.base.model.Banner;

import org.jetbrains.annotations.NotNull;

public class DefaultBannerEvent implements EventImpl<Banner> {

    public static DefaultBannerEvent newInstance() {
        return new DefaultBannerEvent();
    }

    @Override
    public void onClick(@NotNull View view, Banner item) {

        // Source 0 starts playback of the banner converted to a course, and source 3 opens book
        // details by id and title. Any other source value does nothing.
        switch (item.source) {
            case 0:
                Router.playMetisCourse(view.getContext(), item.toCourse());
                break;
            case 3:
                Router.bookInfo(view.getContext(), item.id, item.title);
                break;
        }
    }

    @Override
    public boolean onLongClick(@NotNull View view, Banner item) {
        // Returning false reports the long press as not handled.
        return false;
    }
}
