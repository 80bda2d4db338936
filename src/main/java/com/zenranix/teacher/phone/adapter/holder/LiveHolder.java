/*
 * Shared base for holders of Live rows. It also provides a data-binding adapter that fills a text
 * view with the status label of a live.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.databinding.BindingAdapter;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.LiveDelegate;
import com.github.ixretro.adapter.AbsDataBindingHolder;
import com.wellero.base.model.Live;

import org.jetbrains.annotations.NotNull;

public abstract class LiveHolder<Layout extends LiveDelegate, B extends ViewDataBinding>
        extends AbsDataBindingHolder<Layout, B> {

    public LiveHolder(@NotNull B binding) {
        super(binding);
    }

    @BindingAdapter("live")
    public static void setLive(AppCompatTextView textView, Live live) {
        // The checks run in order living, trailer, playback, so the first that matches sets the
        // label. If none match, the text view keeps whatever text it had.
        if (live.isLiving()) {
            textView.setText(R.string.text_living);
        } else if (live.isTrailer()) {
            textView.setText(R.string.text_live_trailer);
        } else if (live.isPlayback()) {
            textView.setText(R.string.text_live_playback);
        }
    }

}
