/*
 * Supplies the callbacks for a live-session list item, along with a factory that builds a
 * ready-made implementation. A tap starts a replay or joins the live stream, depending on the
 * session's state. A long press works only for teachers: it opens a dialog, and choosing an item
 * in it asks the server to delete the playback. Share opens a share dialog with the session's
 * title, description, picture and link, and profile taps do nothing.
 */
package com.zenranix.teacher.phone.adapter.event

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.view.View
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.Share
import com.wellero.base.api.Api
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Admin
import com.wellero.base.model.Live
import com.wellero.base.model.Return
import com.aldezo.live.LiveAgent
import com.nulldreams.notify.toast.ToastCenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

interface LiveEvent {
    fun onClick(view: View, live: Live)
    fun onLongClick(view: View, live: Live): Boolean
    fun onProfileClick(view: View, admin: Admin)

    fun onShare(view: View, live: Live)

    companion object {
        // callback gets the Live only after the server answers with an ok result. It is not called
        // on an error body, a failed HTTP response or a network failure; each of those only shows
        // a toast.
        fun newInstance(callback: (live: Live) -> Unit): LiveEvent {
            return object : LiveEvent {
                override fun onClick(view: View, live: Live) {
                    // isPlayback is checked first, so a session that is both playback and living
                    // opens the replay. A session that is neither does nothing.
                    if (live.isPlayback) {
                        LiveAgent.startReplay(view.context, "YOUR_LIVE_USER_ID", live.cc_id, live.live_id, live.record_id, AccountManager.getInstance().admin.name, live.playpass)
                    } else if (live.isLiving) {
                        LiveAgent.startLive(view.context, "YOUR_LIVE_USER_ID", live.cc_id, AccountManager.getInstance().admin.name, live.playpass)
                    }
                }

                override fun onLongClick(view: View, live: Live): Boolean {
                    val admin = AccountManager.getInstance().admin
                    if (admin.isTeacher) {
                        AlertDialog.Builder(view.context)
                                .setItems(R.array.live_holder, object : DialogInterface.OnClickListener {
                                    // The selected index ri is not read, so picking any entry of
                                    // the live_holder array sends the delete request.
                                    override fun onClick(di: DialogInterface?, ri: Int) {
                                        Api.getService()
                                                .deleteLivePlayback(live.cc_id, live.live_id, admin.user_role, admin.admin_id)
                                                .enqueue(object : Callback<Return<*>> {
                                                    override fun onResponse(call: Call<Return<*>>?, response: Response<Return<*>>) {
                                                        // In Retrofit, body() is null for a non-2xx
                                                        // response, so the HTTP status message is toasted
                                                        // instead of a server message.
                                                        val ret = response.body()
                                                        if (null != ret) {
                                                            if (ret.isOk) {
                                                                callback(live)
                                                            } else {
                                                                ToastCenter.with(view.context).text(ret.message).showShort()
                                                            }
                                                        } else {
                                                            ToastCenter.with(view.context).text(response.message()).showShort()
                                                        }
                                                    }

                                                    override fun onFailure(call: Call<Return<*>>?, t: Throwable) {
                                                        ToastCenter.with(view.context).text(t.message).showShort()
                                                    }
                                                })
                                    }
                                })
                                .show()
                        // Returning true consumes the long press. Non-teachers get false, so the
                        // view's normal long-click handling still runs.
                        return true
                    }
                    return false
                }

                override fun onShare(view: View, live: Live) {
                    Share.showDialog(view.context, live.title, live.description, live.pic_url, live.share_link)
                }

                override fun onProfileClick(view: View, admin: Admin) {
                    //Do nothing
                }

            }
        }
    }
}
