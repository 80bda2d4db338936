package com.github.ixretro.adapter.extension.callback;

/** The delegate generation's name for starter.widget.OnScrollBottomListener. */
public abstract class OnScrollBottomListener extends com.github.ixretro.starter.widget.OnScrollBottomListener {
}
