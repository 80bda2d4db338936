/*
 * Shows details for one chat conversation, either a single peer or a group, based on the type and
 * id extras that navToMe puts on the intent. onCreate reads those extras, builds the matching
 * presenter and calls start on it once. The presenter chooses which part of the layout is visible
 * and fills the shared mAdapter and views. The single-peer presenter gets a profile locally or
 * asynchronously, then asks the app's API for extra user fields. The group presenter adds a
 * footer, starts self-info, member and detail requests, passing itself to each callback object,
 * and offers leave, transfer and join actions.
 */
package com.zenranix.teacher.phone.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.Talk
import com.zenranix.teacher.phone.adapter.delegate.SquareAddImpl
import com.zenranix.teacher.phone.adapter.delegate.TIMUserProfileDelegate
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.safr.SAFR
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiCallback
import com.wellero.base.model.TalkGroupCustomInfo
import com.wellero.base.model.UserInfo
import com.wellero.base.utils.GlideHelper
import com.wellero.base.widget.KeyValueLayout
import com.nulldreams.notify.toast.ToastCenter
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMGroupManager
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.ext.group.TIMGroupManagerExt
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo

class ChatInfoActivity : SimpleDEToolbarActivity() {

    companion object {
        private val TAG = ChatInfoActivity::class.java.simpleName

        /**
         * Int codes stored in the "type" extra and read back in onCreate.
         */
        private const val TYPE_FRIEND = 1
        private const val TYPE_GROUP = 2

        fun navToMe(context: Context, conversation: TIMConversation) {
            navToMe(context, conversation.type, conversation.peer)
        }

        /**
         * Only TIMConversationType.Group maps to TYPE_GROUP; every other conversation type opens
         * the single-peer view.
         */
        fun navToMe(context: Context, conversationType: TIMConversationType, id: String) {
            context.startActivity(Intent(context, ChatInfoActivity::class.java).apply {
                putExtra("type", if (conversationType == TIMConversationType.Group) {
                    TYPE_GROUP
                } else {
                    TYPE_FRIEND
                })
                putExtra("id", id)
            })
        }
    }

    /**
     * Starts as TYPE_FRIEND, the same default getIntExtra uses when the extra is absent.
     */
    private var mType = TYPE_FRIEND
    /**
     * Public; transferTo reads it as the group id.
     */
    var mId:String ?= null
    private var mProfile:TIMUserProfile ?= null
    private var mRv:RecyclerView ?= null
    /**
     * Shared by both presenters: the single-peer one adds a profile item, the group one adds a
     * footer.
     */
    var mAdapter:DataBindingAdapter ?= null

    private var mPresenter:ChatInfoPresenter ?= null

    private val mClickListener = ChatInfoClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_info)
        mRv = findViewById(R.id.recycler_view)
        mAdapter = DataBindingAdapter(this)
        // The adapter is attached before the presenter starts, so items the presenter adds are
        // shown.
        mRv!!.adapter = mAdapter

        mType = intent.getIntExtra("type", TYPE_FRIEND)
        // The id extra must be present, because both presenter branches unwrap mId with !!.
        mId = intent.getStringExtra("id")
        when(mType) {
            TYPE_GROUP -> {
                mPresenter = GroupPresenter(mId!!)
            }
            TYPE_FRIEND -> {
                mPresenter = C2CPresenter(mId!!)
            }
        }
        // Called once per onCreate.
        mPresenter!!.start()
    }

    interface ChatInfoPresenter {
        fun start()
    }

    /**
     * Single-peer presenter: only the c2c part of the layout is visible, and it is filled by
     * onUserPrepared.
     */
    private inner class C2CPresenter(val id:String) : ChatInfoPresenter {
        private var profile:TIMUserProfile ?= null

        override fun start() {
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
            findViewById<LinearLayoutCompat>(R.id.chat_info_group_part).visibility = View.GONE
            findViewById<LinearLayoutCompat>(R.id.chat_info_c2c_part).visibility = View.VISIBLE
            findViewById<View>(R.id.chat_info_delete_history).setOnClickListener(mClickListener)

            // A non-null local result skips the asynchronous profile lookup below.
            profile = Talk.findFriend(id)

            if (profile != null) {
                onUserPrepared(profile!!)
            } else {
                // mId holds the same value as id, since both come from the id extra.
                Talk.getProfileAsync(mId!!, object : Talk.ProfileListener{
                    override fun onProfile(profile: TIMUserProfile) {
                        onUserPrepared(profile)
                    }
                })
            }
        }

        /**
         * Reached from either the local or the asynchronous branch of start. It fills the header
         * and send button first, then asks for the remaining fields over the network.
         */
        fun onUserPrepared(profile:TIMUserProfile) {
            setTitle(profile.nickName)
            mAdapter!!.add(TIMUserProfileDelegate(profile)).autoNotify()
            GlideHelper.profile(findViewById<AppCompatImageView>(R.id.chat_info_c2c_profile), profile.faceUrl)
            findViewById<AppCompatTextView>(R.id.chat_info_c2c_name).text = profile.nickName
            findViewById<AppCompatTextView>(R.id.c2c_send_msg).setOnClickListener {
                ChatRoomActivity.navToTalkC2C(this@ChatInfoActivity, id)
            }

            //get params id
            val ids = id.replace("teacher", "", true)
                    .replace("student", "", true)
                    .replace("family", "", true)
            // ids is the peer id with the words teacher, student and family removed, ignoring
            // case, so "student42" becomes "42"; if anything that is not a digit is left, toInt
            // throws inside this try.
            try {
                //get params token_type
                val type = when {
                    // These checks are case-sensitive, while the removal above is not: "Teacher7"
                    // gives ids "7" but falls through to type "student". When a string contains
                    // several words, student is checked first.
                    id.contains("student") -> "student"
                    id.contains("teacher") -> "teacher"
                    id.contains("family") -> "family"
                    else -> "student"
                }
                // enqueue runs the request asynchronously; the result arrives in onResult.
                val call = Api.getService().getChatUserInfo(ids.toInt(), type)
                call.enqueue(object : SafeApiCallback<UserInfo>(this@ChatInfoActivity) {
                    override fun onResult(result: UserInfo, code: String?) {
                        // Local helper: a null or empty field leaves the layout's existing value
                        // in place.
                        fun KeyValueLayout.setValueIfNotEmpty (s:String?) {
                            if (!TextUtils.isEmpty(s)) {
                                setValue(s)
                            }
                        }
                        findViewById<KeyValueLayout>(R.id.c2c_tel).setValueIfNotEmpty(result.phone_number)
                        findViewById<KeyValueLayout>(R.id.c2c_class).setValueIfNotEmpty(result.class_id)
                        findViewById<KeyValueLayout>(R.id.c2c_city).setValueIfNotEmpty(result.province)
                        findViewById<KeyValueLayout>(R.id.c2c_grade).setValueIfNotEmpty(result.grade)
                        findViewById<KeyValueLayout>(R.id.c2c_school).setValueIfNotEmpty(result.school_name)
                        findViewById<KeyValueLayout>(R.id.c2c_exam_year).setValueIfNotEmpty(result.graduation_at)
                        findViewById<KeyValueLayout>(R.id.c2c_score).setValueIfNotEmpty(result.total_score)
                        findViewById<KeyValueLayout>(R.id.c2c_sign_up_time).setValueIfNotEmpty(result.dateStr)
                        findViewById<KeyValueLayout>(R.id.c2c_active_code_expires_time).setValueIfNotEmpty(result.code_number)

                    }

                    // On error every field keeps its layout value.
                    override fun onError(code: Int, desc: String) {
                    }
                })
            } catch (e:Exception) {
                // A toast is shown only when the exception has a message.
                e.message?.also {
                    Toast.makeText(this@ChatInfoActivity, it, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Group presenter: it shows the member list and the group part and hides the c2c part.
     */
    inner class GroupPresenter(val id:String) : ChatInfoPresenter {

        val activity: ChatInfoActivity get() = this@ChatInfoActivity

        val clickListener: View.OnClickListener = ChatInfoGroupClickListener(this)

        private val mAddEvent = AddMemberClickListener(this)

        /**
         * Nullable and null at construction, so any code that reads it must handle null.
         */
        var selfInfoInGroup:TIMGroupSelfInfo ?= null

        override fun start() {
            // The footer goes in before member data is requested, so it is present even when the
            // member list is empty.
            mAdapter!!.addFooter(SquareAddImpl(mAddEvent)).autoNotify()

            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            findViewById<LinearLayoutCompat>(R.id.chat_info_group_part).visibility = View.VISIBLE
            findViewById<LinearLayoutCompat>(R.id.chat_info_c2c_part).visibility = View.GONE

            Talk.getSelfInfoInGroup(id, GroupSelfInfoCallback(this@GroupPresenter))

            refreshGroupMembers()

            Talk.getGroupDetail(id, GroupDetailInfoCallback(this@GroupPresenter))
        }

        /**
         * A separate method, so the member list can be reloaded apart from start.
         */
        fun refreshGroupMembers() {
            Talk.getGroupMembers(id, RefreshGroupMembersCallback(this@GroupPresenter))
        }

        /**
         * Cancel closes the dialog and does nothing else; the positive button hands control to
         * LeaveGroupOfOwnerListener.
         */
        fun leaveGroupOfOwner() {
            AlertDialog.Builder(this@ChatInfoActivity)
                    .setMessage(R.string.text_group_leave_tip_for_owner)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.text_group_transfer_and_leave, LeaveGroupOfOwnerListener(this@GroupPresenter))
                    .show()
        }

        fun transferGroup() {
            // Opens GroupMemberActivity with request code 100; the result is delivered through
            // TransferGroupResultCallback.
            SAFR.newInstance().extras(GroupTransferExtrasBuilder(this@GroupPresenter))
                    .byClass(GroupMemberActivity::class.java)
                    .startActivityForResult(this@ChatInfoActivity, 100, TransferGroupResultCallback(this))
        }

        fun transferTo(id:String) {
            // The parameter id hides the presenter's id, so the group is named through the
            // activity's mId and the parameter is the new owner.
            TIMGroupManagerExt.getInstance().modifyGroupOwner(mId!!, id, TransferToCallback(this))
        }

        fun leaveGroup() {
            TIMGroupManager.getInstance().quitGroup(id, LeaveGroupCallback(this))
        }

        fun joinGroup() {
            // Sends the join request with an empty reason string.
            TIMGroupManager.getInstance().applyJoinGroup(id, "", JoinGroupCallback(this))
        }

        inner class CustomInfoHolder(view:View) : RecyclerView.ViewHolder(view)

        /**
         * keys and values are parallel lists: entry i of keys labels entry i of values. init fills
         * one row, the group entry code.
         */
        inner class CustomInfoAdapter(private val info:TalkGroupCustomInfo) : RecyclerView.Adapter<CustomInfoHolder>() {

            private val keys = arrayListOf<String>()
            private val values = arrayListOf<String>()

            init {
                keys.add(getString(R.string.text_group_entry_code))
                values.add(info.command)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomInfoHolder {
                return CustomInfoHolder(KeyValueLayout(parent.context)
                        .also {
                            // The view is created in code, not inflated, so it needs explicit
                            // params to fill the row's width.
                            it.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                        })
            }

            override fun getItemCount(): Int {
                return keys.size
            }

            override fun onBindViewHolder(holder: CustomInfoHolder, position: Int) {
                (holder.itemView as KeyValueLayout).apply {
                    setKey(keys[position])
                    setValue(values[position])

                    // Tapping a row copies its value to the clipboard, with the key as the clip
                    // label, and shows a toast that includes the copied value.
                    setOnClickListener {
                        getManager<ClipboardManager>(Context.CLIPBOARD_SERVICE).setPrimaryClip(
                                ClipData.newPlainText(getKey(), getValue())
                        )
                        ToastCenter.with(this@ChatInfoActivity)
                                .text(R.string.toast_group_copy_success, getValue())
                                .showShort()
                    }
                }
            }

            /**
             * Unchecked cast. The caller's T must match the service, or a ClassCastException is
             * raised where the result is used.
             */
            fun <T> getManager(service:String):T {
                return this@ChatInfoActivity.getSystemService(service) as T
            }
        }
    }
}
