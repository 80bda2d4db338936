/*
 * Binds a compact group member chip. The user goes to the binding, and the avatar is loaded from
 * the user's face through GlideHelper.profile. The chip's action click forwards the view and the
 * user to the layout's event. Inside a Flexbox layout the item is also made to grow.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zenranix.teacher.phone.adapter.delegate.TalkUserMiniImpl
import com.zenranix.teacher.phone.databinding.LayoutGroupMemberMiniBinding
import com.github.ixretro.adapter.AbsDataBindingHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.wellero.base.utils.GlideHelper

class TalkUserMiniHolder(binding: LayoutGroupMemberMiniBinding) :
    AbsDataBindingHolder<TalkUserMiniImpl, LayoutGroupMemberMiniBinding>(binding) {
    override fun onBindData(
        context: Context,
        layout: TalkUserMiniImpl,
        position: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        binding().user = layout.source
        GlideHelper.profile(
            binding().chip.imageView,
            layout.source.face
        )
        // A new listener is set on each bind and captures this layout, so clicks refer to the
        // currently bound user.
        binding().chip.setActionClickListener(View.OnClickListener { v ->
            layout.event.onTalkUserClick(v, layout.source)
        })
        itemView.layoutParams.also {
            // flexGrow 1 lets items on a Flexbox line share leftover width; under other layout
            // managers the params are left untouched.
            if (it is FlexboxLayoutManager.LayoutParams) {
                it.flexGrow = 1f
            }
        }
    }

}
