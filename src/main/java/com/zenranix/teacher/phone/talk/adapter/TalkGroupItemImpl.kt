/*
 * Wraps a TalkGroup as an adapter item and pairs it with TalkGroupItemHolder and the talk group
 * layout, which are used to create and bind the row.
 */
package com.zenranix.teacher.phone.talk.adapter

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.talk.TalkGroup
import com.github.ixretro.adapter.AbsLayoutImpl

class TalkGroupItemImpl(talkGroup: TalkGroup) : AbsLayoutImpl<TalkGroup>(talkGroup) {

    override fun getHolderClass(): Class<TalkGroupItemHolder> {
        return TalkGroupItemHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_talk_group_item
    }
}
