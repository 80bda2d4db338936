/*
 * Lists the videos in one of the user's store groups, paged through getVideosInGroup. Each Chapter
 * is wrapped as a VideoWrapper row wired to event(). Selected rows are joined into an id string,
 * and tapping a row opens it as a movie.
 */
package com.zenranix.teacher.phone.fragment.group

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import com.zenranix.teacher.phone.AppConfig
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.delegate.VideoWrapperImpl
import com.zenranix.teacher.phone.model.VideoWrapper
import com.github.ixretro.adapter.DataBindingAdapter
import com.wellero.base.Router
import com.wellero.base.api.Api
import com.wellero.base.model.Chapter
import com.wellero.base.model.Return
import retrofit2.Call

class GroupDetailVideoMyStoreFragment : GroupDetailMyStoreFragment<Chapter, VideoWrapper, VideoWrapperImpl>() {
    override fun getSelectedIds(list: MutableList<VideoWrapper>): String? {
        return StringBuilder().apply {
            // A comma goes before every id after the first, so ids 5 and 8 give "5,8".
            list.forEachIndexed { index, d ->
                d.let {
                    if (index > 0) {
                        append(',')
                    }
                    append(it.id)
                }
            }
        }.toString()
    }

    override fun onCreateUniqueMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_group_store_edit_bar_vid, menu)
    }

    override fun onClickEvent(view: View, videoWrapper: VideoWrapper) {
        // Converts the wrapper to a movie and lets Router open it.
        Router.viewMovie(context, videoWrapper.toMovie())
    }

    override fun getCall(): Call<Return<List<Chapter>>> {
        return Api.getService().getVideosInGroup(group().id, page(), AppConfig.PAGE_SIZE)
    }

    override fun convert(chapter: Chapter, adapter: DataBindingAdapter): VideoWrapperImpl {
        return VideoWrapperImpl(VideoWrapper(chapter), event())
    }


}
