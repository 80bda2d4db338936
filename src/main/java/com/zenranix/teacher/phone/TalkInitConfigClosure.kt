package com.zenranix.teacher.phone

import com.tencent.imsdk.TIMLogListener

internal object TalkInitConfigClosure : TIMLogListener {
    override fun log(level: Int, tag: String, msg: String) {
    }
}
