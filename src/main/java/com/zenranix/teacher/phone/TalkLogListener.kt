/*
 * Receives the IM SDK's log lines and discards them, since the body is empty.
 */
package com.zenranix.teacher.phone

import com.tencent.imsdk.TIMLogListener

internal object TalkLogListener : TIMLogListener {
    override fun log(level: Int, tag: String, msg: String) {
    }
}
