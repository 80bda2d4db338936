/*
 * Lists the videos in a public store group, paged through getVideosInGroup. Each row gets a
 * DefaultVideoEvent whose behaviour depends on whether the group is bought.
 */
package com.zenranix.teacher.phone.fragment.group

import com.zenranix.teacher.phone.AppConfig
import com.zenranix.teacher.phone.adapter.delegate.VideoWrapperImpl
import com.zenranix.teacher.phone.adapter.event.DefaultVideoEvent
import com.zenranix.teacher.phone.model.VideoWrapper
import com.github.ixretro.adapter.DataBindingAdapter
import com.wellero.base.api.Api
import com.wellero.base.model.Chapter
import com.wellero.base.model.Return
import retrofit2.Call

class GroupDetailVideoPublicStoreFragment : GroupDetailPublicStoreFragment<Chapter, VideoWrapper, VideoWrapperImpl>() {

    override fun getCall(): Call<Return<List<Chapter>>> {
        return Api.getService().getVideosInGroup(group().id, page(), AppConfig.PAGE_SIZE)
    }

    override fun convert(data: Chapter?, adapter: DataBindingAdapter): VideoWrapperImpl {
        // Each row gets its own event instance, built from the group's bought flag. A null chapter
        // throws on the !! assertion.
        return VideoWrapperImpl(data!!, DefaultVideoEvent.newInstance(group().isBuy))

    }
}
