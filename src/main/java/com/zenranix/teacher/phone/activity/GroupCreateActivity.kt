/*
 * Runs a screen that creates an instant-messaging group through the Tencent IM SDK from a name, an
 * introduction, a notification, an optional face image and an initial member list. Picking an
 * image uploads it and stores the returned URL in faceUrl, which createFinish later copies into
 * the create request. Members are TalkUserMiniImpl items in memberAdapter. The footer tile opens a
 * friend-selection screen and replaces the list with the chosen profiles, and tapping a member
 * removes it. After the SDK creates the group, createFinish sends two server calls, and only the
 * success of the second one closes the screen.
 */
package com.zenranix.teacher.phone.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatSpinner
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration
import com.zenranix.teacher.phone.adapter.delegate.AccountAddImpl
import com.zenranix.teacher.phone.adapter.delegate.TalkUserMiniImpl
import com.zenranix.teacher.phone.adapter.event.SquareAddEvent
import com.zenranix.teacher.phone.adapter.event.TalkUserEvent
import com.zenranix.teacher.phone.talk.TalkUser
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.picker.SingleCallback
import com.github.ixretro.safr.Callback
import com.github.ixretro.safr.ExtraBuilder
import com.github.ixretro.safr.SAFR
import com.github.ixretro.selector.Path
import com.github.ixretro.starter.retrofit.SafeCallback
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.wellero.base.api.Api
import com.wellero.base.impl.ApiCallback
import com.wellero.base.model.Return
import com.wellero.base.utils.GlideHelper
import com.wellero.base.widget.ImageChooseDialog
import com.nulldreams.notify.toast.ToastCenter
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMGroupManager
import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import java.io.File
import java.util.ArrayList

class GroupCreateActivity : SimpleDEToolbarActivity() {

    companion object {
        val TAG = GroupCreateActivity::class.java.simpleName
    }

    /**
     * type is the string handed to CreateGroupParam as the group type, text labels the spinner
     * row, and desc is shown under the spinner once that entry is selected.
     */
    private enum class GroupType(val type: String,
                                 @StringRes val text: Int,
                                 @StringRes val desc: Int) {
        PRIVATE("Private", R.string.text_group_type_private, R.string.text_group_type_private_desc),
        PUBLIC("Public", R.string.text_group_type_public, R.string.text_group_type_public_desc),
        CHAT_ROOM("ChatRoom", R.string.text_group_type_chat_room, R.string.text_group_type_chat_room_desc)
    }

    /**
     * Positions map straight onto GroupType.values() in declaration order, so position 0 is
     * PRIVATE, 1 is PUBLIC and 2 is CHAT_ROOM.
     */
    private class GroupTypeAdapter(val context: Context) : BaseAdapter() {
        override fun getItem(position: Int): GroupType = GroupType.values()[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getCount(): Int = GroupType.values().size

        /**
         * Reuses convertView when the spinner supplies one and inflates a row only otherwise; each
         * row shows only the type label, never the description.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view = convertView
                    ?: LayoutInflater.from(context).inflate(R.layout.layout_spinner_text, parent, false)
            val tv: AppCompatTextView = view.findViewById(R.id.spinner_text)
            tv.setText(getItem(position).text)
            return view
        }
    }

    /**
     * Stays PRIVATE unless the spinner listener reports another position, so this default decides
     * the type createFinish sends while the spinner is hidden.
     */
    private var groupType = GroupType.PRIVATE
    /**
     * Stays null until an upload returns a URL; createFinish passes whatever is here, so creating
     * before the upload finishes sends null.
     */
    private var faceUrl: String? = null
    /**
     * Set once the SDK has created the group, so a later tap only repeats the server registration.
     */
    private var createdGroupId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_create)

        // memberAdapter is lateinit and must be set here before any tap; addEvent was built during
        // field initialisation but only reads memberAdapter when clicked, so the earlier
        // construction does not fail.
        memberAdapter = DataBindingAdapter(this)
        // The footer is the add tile, so member items are always listed before it.
        memberAdapter.addFooter(AccountAddImpl(addEvent))

        // Row direction with centred justification lets member tiles wrap onto new lines, each
        // line centred.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.CENTER
        findViewById<RecyclerView>(R.id.group_init_members_rv).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.group_init_members_rv).addItemDecoration(
                GridSpaceDecoration(this, R.dimen.margin_4)
        )
        findViewById<RecyclerView>(R.id.group_init_members_rv).adapter = memberAdapter

        val typeAdapter = GroupTypeAdapter(this)
        findViewById<AppCompatSpinner>(R.id.group_type_spinner).adapter = typeAdapter
        // Each selection updates groupType and swaps the description text to match.
        findViewById<AppCompatSpinner>(R.id.group_type_spinner).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        groupType = typeAdapter.getItem(position)
                        findViewById<AppCompatTextView>(R.id.group_type_desc).setText(groupType.desc)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }


        // Both the type picker and its description are hidden, so the user is not offered a choice
        // of group type here.
        findViewById<AppCompatSpinner>(R.id.group_type_spinner).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.group_type_desc).visibility = View.GONE
    }

    /**
     * The preview is drawn from the local file straight away, before the upload starts; faceUrl
     * changes only when the upload succeeds, and an upload error leaves any earlier URL in place.
     */
    fun pickImage(view: View) {
        ImageChooseDialog.show(this, object : SingleCallback {
            override fun onGet(id: String, uri: Uri, file: File) {
                GlideHelper.profile(this@GroupCreateActivity, file,
                        findViewById<AppCompatImageView>(
                                R.id.group_face))

                Api.uploadImageFullUrl(file)
                        .enqueue(object : ApiCallback<String>() {
                            override fun onResult(t: String, message: String?) {
                                Log.v(TAG, "faceUrl=" + t)
                                faceUrl = t
                            }

                            override fun onError(errorCode: Int, errorMsg: String) {
                                ToastCenter.with(this@GroupCreateActivity)
                                        .text(errorMsg)
                                        .showShort()
                            }

                        })

            }

            override fun onCancel(id: String) {
            }

        })
    }

    fun createFinish(view: View) {
        val created = createdGroupId
        if (created != null) {
            registerTalkGroup(created)
            return
        }
        // A null or empty name stops here with a toast, before anything is sent.
        if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.group_name).text)) {
            ToastCenter.with(this)
                    .text(R.string.toast_talk_name_empty)
                    .showShort()
            return
        }

        val type: String = groupType.type
        // Introduction and notification are taken as plain strings, so empty fields become empty
        // strings rather than null.
        val param = TIMGroupManager.CreateGroupParam(type, findViewById<AppCompatEditText>(R.id.group_name).text.toString())
                .setIntroduction(findViewById<AppCompatEditText>(R.id.group_introduction).text.toString())
                .setNotification(findViewById<AppCompatEditText>(R.id.group_notification).text.toString())
                .setFaceUrl(faceUrl)

        // When getMemberIds returns null, setMembers is skipped. With tiles for ids "a" and "b",
        // the request instead carries two TIMGroupMemberInfo entries for "a" and "b".
        val memberIds = getMemberIds()
        if (memberIds != null) {
            val list = ArrayList<TIMGroupMemberInfo>(memberIds.size)
            for (id in memberIds) {
                val memberInfo = TIMGroupMemberInfo(id)
                list.add(memberInfo)
            }
            param.setMembers(list)
        }

        TIMGroupManager.getInstance()
                .createGroup(param, object : TIMValueCallBack<String> {
                    // groupId!! throws if the SDK reports success with a null id.
                    override fun onSuccess(groupId: String?) {
                        /**
                         * Notify Server group is updated
                         */
                        Api.getService()
                                .notifyGroupProfile(groupId!!)
                                .enqueue(object : SafeCallback<Return<Any?>>(this@GroupCreateActivity) {
                                    // Failures of this notification are ignored; it does not block
                                    // the steps below.
                                    override fun onError(t: Throwable) {
                                    }

                                    override fun onResult(t: Return<Any?>) {
                                    }
                                })

                        // This call runs alongside the notification above, not after it; only its
                        // success shows the toast and closes the screen, and its errors leave the
                        // screen open with a message.
                        createdGroupId = groupId
                        registerTalkGroup(groupId)

                    }

                    // The SDK's own message is shown, and the screen stays open so the user can
                    // retry.
                    override fun onError(i: Int, errMsg: String?) {
                        ToastCenter.with(this@GroupCreateActivity)
                                .text(errMsg)
                                .showShort()
                    }
                })
    }

    private fun registerTalkGroup(groupId: String) {
        Api.getService()
                .createTalkGroup(groupId)
                .enqueue(object : SafeCallback<Return<Any?>>(this@GroupCreateActivity) {
                    override fun onResult(t: Return<Any?>) {
                        ToastCenter.with(this@GroupCreateActivity)
                                .text(R.string.toast_create_group_success)
                                .showShort()
                        finish()
                    }

                    override fun onError(err: Throwable) {
                        ToastCenter.with(this@GroupCreateActivity)
                                .text(err.message)
                                .showShort()
                    }
                })
    }

    private lateinit var memberAdapter: DataBindingAdapter

    /**
     * Tapping a member tile removes that member from the list, which changes what getMemberIds
     * returns.
     */
    private val userEvent: TalkUserEvent = object : TalkUserEvent {
        override fun onTalkUserClick(view: View, user: TalkUser) {
            memberAdapter.remove(user)
                    .autoNotify()
        }
    }

    private val addEvent: SquareAddEvent = AddEvent(this)

    /**
     * The selector takes only TalkUserMiniImpl items, so the footer tile is left out. It reads
     * each id through getSource() and then the id field, so two members give a two-element list.
     */
    fun getMemberIds(): ArrayList<String>? {
        return memberAdapter.dataSelector(TalkUserMiniImpl::class.java)
                .extractAll(Path.with(TalkUserMiniImpl::class.java, String::class.java).methodWith("getSource").fieldWith("id"))
    }

    /**
     * Holds the activity so its click handler can launch the selector and then rebuild the member
     * list from its result.
     */
    private class AddEvent(private val activity: GroupCreateActivity) : SquareAddEvent {
        override fun onAddClick(view: View) {
            SAFR.newInstance()
                    .byClass(TalkFriendSelectActivity::class.java)
                    .extras(object : ExtraBuilder {
                        override fun onExtras(bundle: Bundle) {
                            // Hands the current ids to the selection screen under the key "ids",
                            // the same key the result is read from below.
                            bundle.putStringArrayList("ids", activity.getMemberIds())
                        }

                    })
                    .startActivityForResult(activity, 100, object : Callback {
                        override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
                            // Cancelled or other non-OK results change nothing; an OK result is
                            // assumed to carry data, since data!! throws otherwise.
                            if (resultCode == Activity.RESULT_OK) {
                                val ids = data!!.getStringArrayListExtra("ids")
                                TIMFriendshipManager.getInstance()
                                        .getUsersProfile(ids, object : TIMValueCallBack<List<TIMUserProfile>> {
                                            override fun onSuccess(userProfiles: List<TIMUserProfile>?) {
                                                // Clearing first means the selection replaces the
                                                // list instead of adding to it. Friends removed on
                                                // the selection screen disappear, and ids already
                                                // listed are not duplicated.
                                                activity.memberAdapter
                                                        .clearData()
                                                        .autoNotify()
                                                // Each profile becomes a tile whose tap removes it
                                                // through userEvent.
                                                activity.memberAdapter
                                                        .addAll(userProfiles,
                                                                { profile: TIMUserProfile, adapter: DataBindingAdapter ->
                                                                    TalkUserMiniImpl(TalkUser(profile), activity.userEvent)
                                                                })
                                                        .autoNotify()
                                            }

                                            // A failed profile lookup leaves the current member
                                            // list untouched.
                                            override fun onError(i: Int, errorMsg: String?) {
                                            }

                                        })
                            }
                        }
                    })
        }

    }
}
