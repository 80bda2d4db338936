/*
 * Describes a group member row for the adapter. It wraps a TIMUserProfile as its source and names
 * TIMGroupMemberSelectableHolder and the selectable member layout for rendering. It also carries
 * the click handler that the holder hands to the binding.
 */
package com.zenranix.teacher.phone.talk.adapter

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl
import com.github.ixretro.adapter.AbsLayoutImpl
import com.tencent.imsdk.TIMUserProfile

class TIMGroupMemberSelectableImpl(profile: TIMUserProfile, val click: ClickEventImpl<TIMUserProfile>) : AbsLayoutImpl<TIMUserProfile>(profile) {

    override fun getHolderClass(): Class<TIMGroupMemberSelectableHolder> {
        return TIMGroupMemberSelectableHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_tim_group_member_selectable
    }

    /**
     * Both selection flags are fixed to true for every instance of this row type.
     */
    override fun supportSelect(): Boolean {
        return true
    }

    override fun isSelectable(): Boolean {
        return true
    }
}
