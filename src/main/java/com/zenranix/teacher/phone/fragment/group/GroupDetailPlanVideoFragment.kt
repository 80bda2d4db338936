/*
 * Shows the videos of a plan group as a paged list and lets the user add or remove them. Each page
 * comes from getVideosOfPlanGroup and each Chapter becomes a VideoWrapperImpl. The options menu
 * offers either the edit bar or, in select mode, the delete bar. The two pickers both send the
 * chosen ids to addVideoToPlanGroup, with source type 1 or 2. Their shared appendListCallback then
 * adds the returned chapters to the adapter and to the group model. Removals and additions both
 * update the group model first and then call notifyGroupChanged.
 */
package com.zenranix.teacher.phone.fragment.group

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.zenranix.teacher.phone.AppConfig
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.activity.MetisProviderActivity
import com.zenranix.teacher.phone.activity.StoreProviderActivity
import com.zenranix.teacher.phone.adapter.delegate.VideoWrapperImpl
import com.zenranix.teacher.phone.adapter.event.DefaultVideoEvent
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.model.VideoWrapper
import com.github.ixretro.adapter.DataBindingAdapter
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Chapter
import com.wellero.base.model.Return
import com.nulldreams.notify.toast.ToastCenter
import retrofit2.Call

class GroupDetailPlanVideoFragment : GroupDetailPlanFragment<Chapter, VideoWrapper, VideoWrapperImpl>() {

    /**
     * Takes the removed wrappers' ids as strings off the group model before notifying. A null list
     * throws on the !! assertion.
     */
    override fun afterRemoveItems(removedWs: MutableList<VideoWrapper>?) {
        group().remove(removedWs!!.map { it.id.toString() })
        notifyGroupChanged()
    }

    override fun getSelectedIds(ws: MutableList<VideoWrapper>?): String {
        return StringBuilder().apply {
            ws!!.forEach {
                // The separator only goes in once something has been appended, so ids 3 and 7 give
                // "3,7", and an empty list gives "".
                if (length > 0) {
                    append(',')
                }
                append(it.id)
            }
        }.toString()
    }

    override fun extraEvent(): EventImpl<VideoWrapper> {
        // Whether the group is bought decides the event behaviour each row gets.
        return DefaultVideoEvent(group().isBuy)
    }

    override fun convert(data: Chapter?, adapter: DataBindingAdapter): VideoWrapperImpl {
        return VideoWrapperImpl(data!!, event())
    }

    override fun getCall(): Call<Return<List<Chapter>>> {
        // The request pages by page() with AppConfig.PAGE_SIZE rows per page.
        return Api.getService().getVideosOfPlanGroup(group().id, page(), AppConfig.PAGE_SIZE)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // The menu is cleared first so that switching between select mode and edit mode does not
        // stack both bars.
        menu!!.clear()
        inflater!!.inflate(if (isInSelectMode()) R.menu.menu_group_plan_delete_bar else R.menu.menu_group_plan_vid_edit_bar, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item!!.itemId) {
            R.id.from_metis -> {
                getVideoFromMetis()
                return true
            }
            // Store and share share one handler; the item id is passed on so the store picker can
            // tell share (from_share) from store.
            R.id.from_store, R.id.from_share -> {
                getVideoFromStore(item.itemId)
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The callback belongs to this fragment and is cleared along with the view, after super
        // has run.
        appendListCallback.clear()
    }

    private fun getVideoFromMetis() {
        MetisProviderActivity.getVideos(context!!, object : MetisProviderActivity.Companion.OnGetListener {
            override fun onGet(ids: ArrayList<Int>) {
                val groupId = group().id
                val resIdStr = StringBuilder().apply {
                    // Joins the picked ids with commas, so [4, 9, 12] becomes "4,9,12"; index 0
                    // gets no leading comma.
                    ids.forEachIndexed { index, i ->
                        if (index > 0) {
                            append(',')
                        }
                        append(i.toString())
                    }
                }.toString()
                // source type 1: videos picked from Metis
                Api.addVideoToPlanGroup(groupId, 1, resIdStr, AccountManager.getInstance().admin.admin_id)
                        .enqueue(appendListCallback)
                // The loading footer stays until appendListCallback swaps it for a success,
                // failure or empty footer.
                adapter.notifyLoadingFooter()
            }

        })
    }

    private fun getVideoFromStore(itemId: Int) {
        // The boolean tells the picker whether the share item was chosen.
        StoreProviderActivity.getVideos(context!!, itemId == R.id.from_share, object : StoreProviderActivity.Callback{
            override fun onSelected(ids: String) {
                val groupId = group().id
                // source type 2: videos picked from the store
                Api.addVideoToPlanGroup(groupId, 2, ids, AccountManager.getInstance().admin.admin_id)
                        .enqueue(appendListCallback)
                adapter.notifyLoadingFooter()
            }

        })
    }

    /**
     * Both pickers enqueue their add requests on this one callback, so its footer and group
     * updates apply to either source.
     */
    private val appendListCallback = object : SafeApiListCallback<Chapter>(this, true) {
        override fun onDataList(ts: MutableList<Chapter>, message: String?) {
            // This fragment is passed as the converter, so the rows are built by the convert
            // override above.
            adapter.addAll(ts, this@GroupDetailPlanVideoFragment).autoNotify()

            // The group model records the new videos by video_id, as strings.
            group().append(ts.map { it.video_id.toString() }.toMutableList())
            notifyGroupChanged()
            adapter.notifySuccessFooter()
        }

        // Shows the error text as a toast and puts the failure footer in place of the loading one.
        override fun onError(errorCode: Int, errorMsg: String) {
            ToastCenter.with(context).text(errorMsg).showShort()
            adapter.notifyFailedFooter()
        }

        override fun onEmptyList(message: String?) {
            ToastCenter.with(context).text(message).showShort()
            adapter.notifyEmptyFooter()
        }

    }

}
