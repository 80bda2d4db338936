/*
 * SeekBar listener base that records whether the user is dragging the thumb; callers check
 * isTracking to tell whether a drag is in progress.
 */
package com.wellero.base.widget;

import android.widget.SeekBar;

public class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; subclasses that override either
     * method must call super to keep this flag correct.
     */
    private boolean isTracking = false;

    public boolean isTracking() {
        return isTracking;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isTracking = false;
    }
}
