package com.github.ixretro.starter.broadcast;

import android.content.BroadcastReceiver;

/** Receiver base for BroadcastUtils.registerReceiver. */
public abstract class AbsReceiver extends BroadcastReceiver {
}
