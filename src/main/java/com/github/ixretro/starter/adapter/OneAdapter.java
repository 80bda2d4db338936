package com.github.ixretro.starter.adapter;

import android.content.Context;

import com.github.ixretro.adapter.DataBindingAdapter;

/** The app's list adapter base: a DataBindingAdapter whose subclasses pick the footer messages. */
public class OneAdapter extends DataBindingAdapter {

    public OneAdapter(Context context) {
        super(context);
    }
}
