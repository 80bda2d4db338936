/*
 * A Handler that passes each message to a container it holds only weakly, so a queued message does
 * not keep the container alive. Once the container has been collected, incoming messages are
 * silently dropped.
 */
package com.github.ixretro.starter

import android.os.Handler
import android.os.Message

import java.lang.ref.WeakReference

class SafeHandler<T : SafeHandler.HandlerContainer>(obj: T) : Handler() {

    interface HandlerContainer {
        fun handleMessage(msg: Message)
    }

    private val mRef = WeakReference(obj)

    private fun getContainer(): T? {
        return mRef.get()
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        getContainer()?.handleMessage(msg)
    }
}
