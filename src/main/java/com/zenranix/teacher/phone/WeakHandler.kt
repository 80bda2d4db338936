/*
 * Forwards each received message to a weakly held target; once that target has been collected,
 * messages are dropped silently.
 */
package com.zenranix.teacher.phone

import android.os.Handler
import android.os.Message
import com.zenranix.teacher.phone.impl.HandlerImpl

import java.lang.ref.WeakReference

class WeakHandler<T : HandlerImpl>(obj: T) : Handler() {

    private val mRef = WeakReference(obj)

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        mRef.get()?.handleMessage(msg)
    }
}
