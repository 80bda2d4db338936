/*
 * Shows one instant-messaging conversation, either one-to-one or group, chosen by a peer id and a
 * flag taken from saved state or the launching intent. onCreate sets up the message list and input
 * bar, and onPostCreate opens the conversation, restores its draft and registers listeners. It
 * then runs a chain of calls: own profile, then the peer or group profile (loadYou), then
 * showProfile, which enables input and loads the newest local messages. Outgoing text, images and
 * voice all go through Talk with sendCallback, incoming messages arrive through newMsgListener,
 * and reaching the top of the list pages in older history. onDestroy saves the unsent text as a
 * draft and removes every listener and receiver registered earlier.
 */
package com.zenranix.teacher.phone.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.Talk
import com.zenranix.teacher.phone.manager.VoiceManager
import com.zenranix.teacher.phone.talk.EmoticonUtil
import com.zenranix.teacher.phone.talk.adapter.ChatRoomAdapter
import com.zenranix.teacher.phone.widget.InputBar
import com.github.ixretro.permission.PH
import com.github.ixretro.starter.activity.BaseActivity
import com.wellero.base.Bindings
import com.wellero.base.utils.ImeUtils
import com.aldezo.widget.OnScrollTopListener
import com.nulldreams.notify.toast.ToastCenter
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo
import com.tencent.imsdk.ext.message.TIMConversationExt
import com.tencent.imsdk.ext.message.TIMMessageDraft
import kotlinx.android.synthetic.main.activity_chat_room.*
import java.io.File
import java.util.Collections
import java.util.Objects
import kotlin.math.abs

/**
 * Implements all three input bar callbacks, so typed text, attachment menu choices and finished
 * voice recordings each end in a Talk send that shares sendCallback.
 */
class ChatRoomActivity : BaseActivity(), InputBar.MenuListener, InputBar.OnInputListener, InputBar.VoiceActionListener {

    /**
     * Conversation id; it is also matched against the "id" extra of history-deleted broadcasts and
     * saved under "peer" so a recreated activity reopens the same conversation.
     */
    lateinit var peer: String
    /**
     * Assigned in onPostCreate, not onCreate; conversionExt is what reads and writes the draft and
     * pages local history.
     */
    private lateinit var conversation: TIMConversation
    private lateinit var conversionExt: TIMConversationExt
    /**
     * Defaults to false, which selects a group conversation when neither saved state nor the
     * intent carries the flag.
     */
    private var isC2C: Boolean = false
    private lateinit var conversionType: TIMConversationType
    /**
     * Filled asynchronously by getSelfProfile; it stays null until that call succeeds.
     */
    var me: TIMUserProfile? = null
    /**
     * Set only in the C2C branch of loadYou, so it stays null for group chats.
     */
    private var youIfC2C: TIMUserProfile? = null


    lateinit var chatRoomAdapter: ChatRoomAdapter
    /**
     * Fires when the list reaches its top, which pages in older messages through
     * loadForwardMessages.
     */
    private val scrollTopListener = object : OnScrollTopListener() {
        override fun onScrollTop(recyclerView: RecyclerView?, newState: Int) {
            loadForwardMessages()
        }
    }
    private val scrollStateListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Remembers the last reported state, so repeated reports of the same state do nothing and
        // only the move away from idle hides the panels and keyboard.
        private var state = RecyclerView.SCROLL_STATE_IDLE
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (state != newState) {
                // Hide panels and keyboard as soon as the user starts scrolling
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    if(inputBar.hasShowingPanels()){
                        inputBar.hidePanels()
                    }
                    ImeUtils.hideIME(this@ChatRoomActivity)
                }
                state = newState
            }
        }
    }

    /**
     * Each message reaches the adapter twice: once before sending, with flags false, true, false
     * and the send extras, and again on success, with flags true, false, false and no extras.
     * An error is shown with its message.
     */
    private val sendCallback = object : Talk.AbsTIMValueCallBack {
        override fun onPreSend(msg: TIMMessage, extras: Bundle?) {
            chatRoomAdapter.parseSingleMessage(msg, false, true, false, extras)
            scrollToBottom()
        }

        override fun onSuccess(t: TIMMessage?) {
            chatRoomAdapter.parseSingleMessage(t!!, true, false, false, null)
            scrollToBottom()
        }

        override fun onError(p0: Int, p1: String?) {
            ToastCenter.with(this@ChatRoomActivity).text(p1).showShort()
        }
    }
    /**
     * Hands every incoming batch to the adapter and follows it only when the list is already near
     * its end; it returns true on every batch.
     */
    private val newMsgListener = object : TIMMessageListener {
        override fun onNewMessages(p0: MutableList<TIMMessage>?): Boolean {
            chatRoomAdapter.parseMessages(p0!!)
            scrollToBottom()
            return true
        }
    }
    /**
     * Registered with Talk only for group conversations, in onPostCreate, and unregistered under
     * the same condition in onDestroy.
     */
    private val groupListener = ChatRoomActivityGroupListener(this)

    /**
     * Listens for the local history-deleted broadcast and clears the list only when the broadcast
     * id equals this peer. requireNonNull throws if the action is null.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (Objects.requireNonNull(intent.action)) {
                "com.zenranix.teacher.phone.ACTION_HISTORY_DELETED" -> {
                    val id = intent.getStringExtra("id")
                    if (peer == id) {
                        chatRoomAdapter.clearData().autoNotify()
                    }
                }
            }

        }
    }
    /**
     * Shared by the back button and the avatar; the avatar opens the same info screen as the
     * toolbar menu item.
     */
    private val clickListener = object : View.OnClickListener{
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.backBtn -> {
                    onBackPressed()
                }
                R.id.profile -> {
                    ChatInfoActivity.navToMe(this@ChatRoomActivity, conversionType, peer)
                }

            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_room)
        setSupportActionBar(toolbar)
        // Saved state takes priority over the intent, so a recreated activity keeps the peer and
        // type it was showing.
        if (savedInstanceState!= null) {
            peer = savedInstanceState.getString("peer")
            isC2C = savedInstanceState.getBoolean("isC2C", false)
        } else {
            peer = intent.getStringExtra("peer")
            isC2C = intent.getBooleanExtra("isC2C", false)
        }
        conversionType = if (isC2C) {
            TIMConversationType.C2C
        } else {
            TIMConversationType.Group
        }
        chatRoomAdapter = ChatRoomAdapter(this, peer)
        msgRv.adapter = chatRoomAdapter
        (msgRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        inputBar.addMenuItems(listOf(
                InputBar.MenuItem(this, ID_GALLERY, R.string.text_gallery, R.drawable.ic_image),
                InputBar.MenuItem(this, ID_CAMERA, R.string.text_camera, R.drawable.ic_camera)))
        inputBar.setMenuListener(this)
        inputBar.setOnInputListener(this)
        inputBar.setVoiceActionListener(this)
        backBtn.setOnClickListener(clickListener)
        profile.setOnClickListener(clickListener)
        // Keeps the list pinned to its end when its height changes a lot; see msgRvLayoutListener.
        msgRv.addOnLayoutChangeListener(msgRvLayoutListener)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs in onPostCreate, which comes after onCreate has read peer and conversionType, so
        // both are always set here.
        conversation = TIMManager.getInstance().getConversation(conversionType, peer!!)
        conversionExt = TIMConversationExt(conversation)
        // Restore the unsent text saved as a draft
        if (conversionExt.hasDraft()) {
            val draft = conversionExt.draft
            for (elem in draft.getElems()) {
                if (elem.type == TIMElemType.Text) {
                    inputBar.setText(EmoticonUtil.parseMsg(this, (elem as TIMTextElem).text))
                }
            }
        }

        Talk.dismissNotify(this, peer)

        msgRv.addOnScrollListener(scrollTopListener)
        msgRv.addOnScrollListener(scrollStateListener)

        // Input stays disabled until showProfile runs; a failed group detail lookup still enables
        // it, but a failed own-profile lookup leaves it disabled.
        inputBar.isEnabled = false
        // Starts the chain: own profile, then loadYou, then showProfile, then showInitMessages.
        TIMFriendshipManager.getInstance().getSelfProfile(object : Talk.SafeTIMValueCallback<TIMUserProfile>(this) {
            override fun onResult(t: TIMUserProfile) {
                me = t
                chatRoomAdapter.setMe(t)
                loadYou()
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
            }

        })

        TIMManager.getInstance().addMessageListener(newMsgListener);

        if (conversionType == TIMConversationType.Group) {
            Talk.registerTIMGroupAssistantListener(groupListener)
        }

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mReceiver, IntentFilter("com.zenranix.teacher.phone.ACTION_HISTORY_DELETED"))
    }

    override fun onResume() {
        super.onResume()
        // Tells Talk which conversation is in the foreground while this screen is resumed; onPause
        // clears it again.
        Talk.setTalkingIdentifier(peer)
    }

    override fun onPause() {
        super.onPause()
        Talk.setTalkingIdentifier(null)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_talking, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item!!.itemId == R.id.talking_more) {
            ChatInfoActivity.navToMe(this, conversionType, peer)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Writes the same two keys that onCreate reads back when savedInstanceState is non-null.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        if (outState != null) {
            outState!!.putString("peer", peer)
            outState!!.putBoolean("isC2C", isC2C)
        }
        super.onSaveInstanceState(outState)


    }

    /**
     * Back does nothing while a voice recording is in progress; otherwise the first press only
     * closes open panels.
     */
    override fun onBackPressed() {
        if (VoiceManager.getInstance(this).isRecording) {
            return
        }
        if (inputBar.hasShowingPanels()) {
            inputBar.hidePanels()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Keep the unsent text as a draft of the conversation
        if (inputBar.hasText()) {
            val draft = TIMMessageDraft()
            val text = TIMTextElem()
            text.text = inputBar.getText().toString()
            draft.addElem(text)
            conversionExt.draft = draft
        } else {
            conversionExt.draft = null
        }
        // The draft is written before super.onDestroy and the listeners are removed after it;
        // every removal below mirrors a registration in onCreate or onPostCreate.
        super.onDestroy()
        if (VoiceManager.getInstance(this).isPlaying) {
            VoiceManager.getInstance(this).stopPlay()
        }
        TIMManager.getInstance().removeMessageListener(newMsgListener)

        if (conversionType == TIMConversationType.Group) {
            Talk.unregisterTIMGroupAssistantListener(groupListener)
        }
        msgRv.removeOnScrollListener(scrollTopListener)
        msgRv.removeOnScrollListener(scrollStateListener)

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)

        msgRv.removeOnLayoutChangeListener(msgRvLayoutListener)
    }

    /**
     * Loads the header info for the other side. In C2C it fetches a user profile and also hands it
     * to the adapter; in a group it fetches the group detail. Both branches end in showProfile.
     */
    internal fun loadYou() {
        when (conversionType) {
            TIMConversationType.C2C -> {
                Talk.getProfileAsync(peer!!, object : Talk.ProfileListener {
                    override fun onProfile(profile: TIMUserProfile) {
                        // Drops the profile if the activity is no longer alive by the time it
                        // arrives.
                        if (!isAlive) {
                            return
                        }
                        youIfC2C = profile
                        chatRoomAdapter.setC2CUser(profile)
                        showProfile(profile.faceUrl, profile.nickName)
                    }
                })
            }
            TIMConversationType.Group -> {
                Talk.getGroupDetail(peer!!, object : TIMValueCallBack<TIMGroupDetailInfo> {
                    override fun onSuccess(p0: TIMGroupDetailInfo?) {
                        showProfile(p0!!.faceUrl, p0!!.groupName)
                    }

                    override fun onError(p0: Int, p1: String?) {
                        inputBar.isEnabled = true
                        showInitMessages(18)
                    }

                });

            }
        }
    }

    /**
     * Uses the first character of the name as the avatar placeholder, or '#' when the name is
     * empty; for example, "Math" gives 'M'. It then enables input and loads the first 18 messages.
     */
    internal fun showProfile(face: String, name: String) {
        Bindings.faceUrl(profile, face, if (TextUtils.isEmpty(name)) '#' else name!![0])
        this.name.text = name
        inputBar.isEnabled = true
        showInitMessages(18)

    }

    /**
     * Passing null as the last message asks for the newest count messages. They come newest first,
     * so the list is reversed to put the oldest at the top before parsing, and the view then jumps
     * to the last item.
     */
    private fun showInitMessages(count: Int) {
        chatRoomAdapter.notifyLoading(true)
        conversionExt.getLocalMessage(count, null, object : Talk.SafeTIMValueCallback<List<TIMMessage>>(this) {
            override fun onResult(t: List<TIMMessage>) {
                chatRoomAdapter.notifyLoading(false)
                Collections.reverse(t)
                chatRoomAdapter.parseMessages(t as MutableList<TIMMessage>)
                msgRv.scrollToPosition(chatRoomAdapter.itemCount - 1)
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
            }
        })
    }

    private val layoutManager: LinearLayoutManager
        get() = msgRv.layoutManager as LinearLayoutManager

    /**
     * Uses the current top message as the anchor and asks for up to 9 older local messages. It
     * returns at once when the adapter holds no message.
     */
    private fun loadForwardMessages() {
        val topMsg = chatRoomAdapter.getFirstTIMMessage() ?: return
        chatRoomAdapter.notifyLoading(true)
        msgRv.scrollToPosition(0)
        conversionExt.getLocalMessage(9, topMsg.message, object : Talk.SafeTIMValueCallback<List<TIMMessage>>(this) {
            override fun onResult(t: List<TIMMessage>) {
                // An empty page means no older history, so only the loading indicator is turned
                // off.
                if (t.isEmpty()) {
                    chatRoomAdapter.notifyLoading(false)
                    return
                }
                chatRoomAdapter.notifyLoading(false)

                chatRoomAdapter.parseMessages(t as MutableList<TIMMessage>, true)
                msgRv.scrollToPosition(chatRoomAdapter.getIndexOfMsg(topMsg.getMessage()))
                val lm = layoutManager
                // Keeps the old top message in view after the insert by placing it with a negative
                // offset. For example, with an item height of 120 the offset is -100, so 100 px
                // sit above the edge and 20 px stay visible.
                lm.scrollToPositionWithOffset(chatRoomAdapter.getIndexOfMsg(topMsg.getMessage()), -(topMsg.holder!!.itemView.height - 20))
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                super.onFailed(errorCode, errorMsg)
                // Only error code 6996 turns the loading indicator off here; any other failure is
                // left to the superclass.
                if (errorCode == 6996) {
                    chatRoomAdapter.notifyLoading(false)
                }
            }

        })
    }

    override fun onText(text: CharSequence) {
        // Sends the typed text as a message to this peer with the current conversation type.
        Talk.sendMessage(text.toString(), peer!!, conversionType, sendCallback)
    }

    override fun onMenuSelected(item: InputBar.MenuItem) {
        // Camera asks for camera and storage-write permission, and the gallery asks for
        // storage-read permission. The grant results go to helper callbacks that receive this
        // activity.
        when (item.id) {
            ID_CAMERA -> {
                PH.ask(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .go(this, ChatRoomActivityCameraPermissionCallback(this))
            }
            ID_GALLERY -> {
                PH.ask(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .go(this, ChatRoomActivityGalleryPermissionCallback(this))
            }
        }
    }

    internal fun sendImage(imgList: List<File>) {
        // Sends all chosen images in one call as absolute file paths, sharing sendCallback with
        // text and voice.
        Talk.sendImgMessage(imgList.map { it.absolutePath }, peer, conversionType, sendCallback)
    }

    /**
     * Returns true only if the audio permission is already granted. Otherwise it starts a
     * permission request and returns false for this attempt.
     */
    override fun onVoiceStart(): Boolean {
        val has = PH.isPermissionGranted(this, Manifest.permission.RECORD_AUDIO)
        if (!has) {
            PH.ask(Manifest.permission.RECORD_AUDIO)
                    .go(this, ChatRoomActivityRecordAudioPermissionCallback())
        }
        return has
    }

    override fun onVoiceCancel() {
    }

    override fun onVoiceStop(file: File, durationInSec: Int) {
        // Sends the recorded file with its duration in seconds through the same callback as the
        // other sends.
        Talk.sendVoiceMessage(file.absolutePath, durationInSec, peer!!, conversionType, sendCallback)
    }

    // Follows new messages only when the list is already near its end
    private fun scrollToBottom() {
        // For example, with 50 items and the last visible at position 45, the gap is 5, which is
        // under 8, so the list jumps to the end. With the last visible at 40, the gap is 10 and
        // the position is left alone.
        if (chatRoomAdapter.itemCount - layoutManager.findLastVisibleItemPosition() < 8) {
            msgRv.scrollToPosition(chatRoomAdapter.itemCount - 1)
        }
    }

    /**
     * Reacts only when the bottom edge moves by more than 100 px, such as when the soft keyboard
     * or a panel opens or closes. Smaller layout shifts are ignored.
     */
    private val msgRvLayoutListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            if (abs(bottom - oldBottom) > 100) {
                scrollToBottom()
            }
        }

    }

    companion object {

        private val TAG = ChatRoomActivity::class.java.simpleName

        /**
         * Menu ids given to the InputBar items and matched in onMenuSelected.
         */
        private val ID_GALLERY = 1
        private val ID_CAMERA = 2

        /**
         * Puts the same "peer" and "isC2C" extras that onCreate reads when there is no saved
         * state.
         */
        fun navToTalkC2C(context: Context, peer: String) {
            context.startActivity(Intent(context, ChatRoomActivity::class.java).apply {
                putExtra("peer", peer)
                putExtra("isC2C", true)
            })
        }

        fun navToTalkGroup(context: Context, peer: String) {
            context.startActivity(Intent(context, ChatRoomActivity::class.java).apply {
                putExtra("peer", peer)
                putExtra("isC2C", false)
            })
        }

        /**
         * Opens the chat for C2C and group conversations only; any other conversation type starts
         * nothing.
         */
        fun navToTalk(context: Context, conversation: TIMConversation) {
            when (conversation.type) {
                TIMConversationType.C2C -> {
                    navToTalkC2C(context, conversation.peer)
                }
                TIMConversationType.Group -> {
                    navToTalkGroup(context, conversation.peer)
                }
            }
        }


    }
}
