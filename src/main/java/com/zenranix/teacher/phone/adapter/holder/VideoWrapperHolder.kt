/*
 * Binds one video entry: the video, its event handler and whether it can be checked go into
 * binding variables, while the selected state is set directly on the check mark view.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.VideoWrapperImpl
import com.zenranix.teacher.phone.databinding.LayoutVideoWrapperBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class VideoWrapperHolder(binding: LayoutVideoWrapperBinding) :
    AbsDataBindingHolder<VideoWrapperImpl, LayoutVideoWrapperBinding>(binding) {

    override fun onBindData(
        context: Context,
        layout: VideoWrapperImpl,
        position: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        binding()!!.video = layout.source
        binding()!!.event = layout.event
        binding()!!.checkable = layout.isSelectable
        // Reset on each bind so recycled views drop old selections.
        binding()!!.checkFlag.isSelected = layout.isSelected
    }
}
