/*
 * A chat friend, possibly null, shown as a selectable row through TalkFriendSelectableHolder and
 * layout_chat_friend_selectable. Its section letter is the upper-cased first character of the
 * friend's toString text, so it follows whatever that text starts with.
 */
package com.zenranix.teacher.phone.talk.adapter

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.TalkFriendSelectEvent
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.ChatFriend

class TalkFriendSelectableImpl(friend: ChatFriend?, selectable: Boolean, selected: Boolean, val event: TalkFriendSelectEvent) : AbsLayoutImpl<ChatFriend>(friend) {

    init {
        // The constructor's flags become the base layout's selection state, so each row starts as
        // the list wants it.
        isSelectable = selectable
        isSelected = selected
    }

    /** The fast scroller's section: the first letter of the name's pinyin. */
    val firstChar: String
        get() = source.toString().take(1).toUpperCase()

    override fun supportSelect(): Boolean {
        // Always true, so selection is offered for every row of this type.
        return true
    }

    override fun getHolderClass(): Class<TalkFriendSelectableHolder> {
        return TalkFriendSelectableHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_chat_friend_selectable
    }
}
