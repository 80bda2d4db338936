/*
 * Opens the screen for a Live item and passes it under the "live" extra. Playback goes to a
 * portrait or landscape player depending on orientation, and a trailer goes to the trailer info
 * screen.
 */
package com.aldezo.live.x;

import android.content.Context;

import com.github.ixretro.starter.Router;
import com.wellero.base.model.Live;
import com.aldezo.live.activity.TrailerInfoActivity;

public class LiveRouter {

    public static void route (Context context, Live live) {
        // Playback is tested before trailer; an item that is neither opens nothing.
        if (live.isPlayback()) {
            if (live.isPortrait()) {
                Router.with(context)
                        .withParcelable("live", live)
                        .goTo(PlaybackPortraitActivity.class);
            } else {
                Router.with(context)
                        .withParcelable("live", live)
                        .goTo(PlaybackLandscapeActivity.class);
            }
        } else if (live.isTrailer()) {
            Router.with(context)
                    .withParcelable("live", live)
                    .goTo(TrailerInfoActivity.class);
        }
    }

}
