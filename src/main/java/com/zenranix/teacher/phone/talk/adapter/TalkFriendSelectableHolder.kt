/*
 * Binds a selectable friend row from a TalkFriendSelectableImpl. The friend, the event handler and
 * the selectable flag go into the data binding, while the selected state is set on the whole row
 * view.
 */
package com.zenranix.teacher.phone.talk.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.databinding.LayoutChatFriendSelectableBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class TalkFriendSelectableHolder(binding: LayoutChatFriendSelectableBinding) : AbsDataBindingHolder<TalkFriendSelectableImpl, LayoutChatFriendSelectableBinding>(binding) {

    override fun onBindData(context: Context, layout: TalkFriendSelectableImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().friend = layout.source
        binding().event = layout.event
        binding().selectable = layout.isSelectable
        // Selection is set on itemView rather than on a child view, so the row root shows it. It
        // is reset on each bind because recycled rows keep their old state.
        itemView.isSelected = layout.isSelected
    }
}
