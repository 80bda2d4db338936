/*
 * A divider row for one chat group, drawn by TalkGroupDividerHolder; firstChar upper-cases the
 * name's first character, and a null name gives an empty string.
 */
package com.zenranix.teacher.phone.talk.adapter

import com.zenranix.teacher.phone.R
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.ChatGroup

class TalkGroupDividerImpl(group: ChatGroup) : AbsLayoutImpl<ChatGroup>(group) {

    val firstChar: String
        get() = source.name.orEmpty().take(1).toUpperCase()

    override fun getHolderClass(): Class<TalkGroupDividerHolder> {
        return TalkGroupDividerHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_talk_group_divider
    }
}
