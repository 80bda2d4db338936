package com.github.ixretro.adapter.extension;

import com.github.ixretro.adapter.AbsDataBindingHolder;
import com.github.ixretro.adapter.AbsLayoutImpl;
import com.github.ixretro.starter.R;

/**
 * The state row at the end of a DataBindingAdapter: its source is the state, and it carries the
 * message to show.
 */
public class Footer extends AbsLayoutImpl<Integer> {

    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_FAILED = 4;

    private CharSequence message;

    public Footer() {
        super(STATE_LOADING);
    }

    public int getState() {
        return getSource();
    }

    public CharSequence getMessage() {
        return message;
    }

    public void setState(int state, CharSequence message) {
        setSource(state);
        this.message = message;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_footer;
    }

    @Override
    public Class<? extends AbsDataBindingHolder> getHolderClass() {
        return FooterHolder.class;
    }
}
