/*
 * Turns IM messages from one peer's conversation into chat list items, with a loading header kept
 * in the list. Each text, sound or image element becomes a "my" or "other" item, chosen by whether
 * the message is self-sent. Items more than three minutes apart get a time divider between them.
 * setMe must be called before any parsing, and setC2CUser too for one-to-one chats, because the
 * other side's profile is taken from it there. Voice items play on tap and offer earpiece playback
 * on long press, image taps open a viewer, and incoming items are marked read, which rebinds their
 * row on success.
 */
package com.zenranix.teacher.phone.talk.adapter

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.manager.VoiceManager
import com.zenranix.teacher.phone.talk.adapter.my.MyImageImpl
import com.zenranix.teacher.phone.talk.adapter.my.MyTextImpl
import com.zenranix.teacher.phone.talk.adapter.my.MyVoiceImpl
import com.zenranix.teacher.phone.talk.adapter.other.OtherImageImpl
import com.zenranix.teacher.phone.talk.adapter.other.OtherTextImpl
import com.zenranix.teacher.phone.talk.adapter.other.OtherVoiceImpl
import com.github.ixretro.adapter.DataBindingAdapter
import com.wellero.base.Router
import com.wellero.base.impl.StringImage
import com.aldezo.live.util.TimeUtil
import com.nulldreams.notify.toast.ToastCenter
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMSoundElem
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.ext.message.TIMConversationExt

import java.io.File
import java.io.IOException

class ChatRoomAdapter(private val context: Context,
                      private val peer : String) : DataBindingAdapter(context) {

    companion object {
        private val TAG = ChatRoomAdapter::class.java.simpleName
    }

    fun getContext() = context

    /**
     * Profile used for every self-sent item; parseSingleMessage throws IllegalStateException while
     * it is null.
     */
    private var me : TIMUserProfile? = null
    /**
     * Read only for C2C conversations, where the non-null assertion in getCorrectYou fails if it
     * was never set.
     */
    private var youIfC2C : TIMUserProfile? = null

    /**
     * Its Boolean source is the loading flag; notifyLoading flips it in place.
     */
    private val headerImpl = HeaderImpl(false)

    init {
        addHeader(headerImpl)
    }

    /**
     * Tap plays through the speaker (the default of play); long press opens the earpiece menu and
     * consumes the event.
     */
    private val myVoiceListener = object : EventImpl<MyVoiceImpl> {
        override fun onClick(view: View, t: MyVoiceImpl) {
            play(view.context, t)
        }

        override fun onLongClick(view: View, t: MyVoiceImpl): Boolean {
            showMenu(view, t)
            return true
        }
    }

    private val otherVoiceListener = object : EventImpl<OtherVoiceImpl> {
        override fun onClick(view: View, t: OtherVoiceImpl) {
            play(view.context, t)
        }

        override fun onLongClick(view: View, t: OtherVoiceImpl): Boolean {
            showMenu(view, t)
            return true
        }
    }

    private val imgListener = object : EventImpl<TIMImgImpl> {
        override fun onClick(view: View, t: TIMImgImpl) {
            // Gathers every image item now in the list and keeps those with a URL. The viewer
            // opens at the tapped item's place in that filtered list. Example: items A(url),
            // B(empty), C(url), tap C gives [A, C] at index 1.
            dataSelector(TIMImgImpl::class.java).findAll()?.let {
                val imgs = it.filter {
                    !TextUtils.isEmpty(it.imageUrl)
                }
                if (imgs.isNotEmpty()) {
                    Router.viewImages(context,
                            imgs.mapIndexed { index, item ->
                                Log.v(TAG, "$index - ${item.imageUrl}")
                                StringImage(item.imageUrl, item.imageUrl, null)
                            },
                            imgs.indexOf(t),
                            "other")
                }
            }
        }

        // Long press on images is consumed with no action.
        override fun onLongClick(view: View, t: TIMImgImpl): Boolean {
            return true
        }
    }

    /**
     * Only the earpiece item triggers playback; any menu click returns true, so every click counts
     * as handled.
     */
    private fun showMenu(view: View, voiceImpl: TIMVoiceImpl) {
        PopupMenu(context, view).apply {
            inflate(R.menu.menu_voice_msg)
            setOnMenuItemClickListener {
                if (it.itemId == R.id.voice_play_with_earpiece) {
                    play(view.context, voiceImpl, false)
                }
                true
            }
            show()
        }
    }

    /**
     * Incoming voice is marked read first. If the element's local path has no file, the sound is
     * fetched into externalCacheDir/voice/voice_<uuid>.arm, creating the folder, and played once
     * fetched. An existing file toggles instead: the same file playing is stopped, otherwise it
     * starts. IOExceptions are only printed.
     */
    private fun play(context: Context, voiceImpl: TIMVoiceImpl, useSpeaker : Boolean = true) {
        if (voiceImpl is OtherVoiceImpl) {
            markAsRead(voiceImpl)
        }
        val ele = voiceImpl.source
        val path = ele.path
        val file = File(path)
        if (!file.exists()) {
            val external = context.externalCacheDir
            val f = File(external, "voice${File.separator}voice_${ele.uuid}.arm")
            if (!f.parentFile.exists()) {
                f.parentFile.mkdirs()
            }

            ele.getSoundToFile(f.absolutePath, object : TIMCallBack {
                override fun onSuccess() {
                    // Any playback, of whatever file, is stopped before the fetched file starts.
                    if (VoiceManager.getInstance(context).isPlaying) {
                        VoiceManager.getInstance(context).stopPlay()
                    }
                    try {
                        VoiceManager.getInstance(context).startPlay(f.absolutePath, useSpeaker)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                // The SDK's error text is shown as a short toast.
                override fun onError(i: Int, s: String) {
                    ToastCenter.with(context).text(s).showShort()
                }
            })
        } else {
            try {
                if (VoiceManager.getInstance(context).isPlaying(file.absolutePath)) {
                    VoiceManager.getInstance(context).stopPlay()
                } else {
                    VoiceManager.getInstance(context).startPlay(file.absolutePath, useSpeaker)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun setMe(me : TIMUserProfile) {
        this.me = me
    }

    fun setC2CUser(you : TIMUserProfile) {
        youIfC2C = you
    }

    /**
     * Rebinds position 0, where the header is expected to sit.
     */
    fun notifyLoading(isLoading: Boolean) {
        headerImpl.source = isLoading
        notifyItemChanged(0)
    }

    /**
     * Each message is added in list order, without replacing. With appendAtTop every one goes to
     * index 0, so [m1, m2] ends with m2 above m1.
     */
    fun parseMessages(messages : List<TIMMessage>, appendAtTop : Boolean = false) {
        messages.forEach {
            parseSingleMessage(it, false, appendAtTop = appendAtTop)
        }
    }

    /**
     * Messages whose conversation peer differs from this adapter's peer are ignored. With replace,
     * each built item goes through replace(). Otherwise it is inserted at the top or bottom
     * together with a time-divider check. isProgressing is set on every built item.
     */
    fun parseSingleMessage(message : TIMMessage,
                           replace : Boolean = false,
                           isProgressing : Boolean = false,
                           appendAtTop: Boolean = false,
                           bundle: Bundle? = null) {
        if (me == null) {
            throw IllegalStateException("set me before parse message")
        }
        val conversation = message.conversation
        if (peer != conversation.peer) {
            return
        }
        val elemCount = message.elementCount

        // Read by element index and only for image elements, so the list needs an entry at each
        // image element's index or get throws.
        val paths: ArrayList<String>? = bundle?.getStringArrayList("paths")

        for (i in 0 until elemCount) {
            val ele = message.getElement(i.toInt())
            val type = ele.type
            // Element types other than text, sound and image produce null and are skipped.
            val impl : TIMElemImpl<*>? = when (type) {
                TIMElemType.Text -> makeTextImpl(i.toInt(), ele as TIMTextElem, message)
                TIMElemType.Sound -> makeVoiceImpl(i.toInt(), ele as TIMSoundElem, message)
                TIMElemType.Image -> makeImageImpl(i.toInt(), ele as TIMImageElem, message, paths?.get(i.toInt()))
                else -> null
            }
            impl?.let {
                it.setProgressing(isProgressing)
                if (replace) {
                    replace(it).autoNotify()
                } else {
                    // At the top, the item is inserted first so the divider check sees it at index
                    // 0 with its neighbour after it. At the bottom, the check runs before the add,
                    // so findLast still returns the previous item.
                    if (appendAtTop) {
                        add(0, it).autoNotify()
                        checkAndAddTimeDiv(it, appendAtTop)
                    } else {
                        checkAndAddTimeDiv(it, appendAtTop)
                        add(it).autoNotify()
                    }
                }
                // Incoming voice is not marked here; play marks it when tapped.
                if (impl is OtherTextImpl || impl is OtherImageImpl) {
                    markAsRead(it)
                }
            }
        }
    }

    // Inserts a time divider when the neighbouring message is more than three minutes apart
    private fun checkAndAddTimeDiv(impl: TIMElemImpl<*>, appendAtTop: Boolean) {
        // At the top, index 1 among element items is the one right after the newly inserted item.
        // At the bottom, it is the last existing one.
        val last : TIMElemImpl<*>? = if (appendAtTop) {
            dataSelector(TIMElemImpl::class.java).findAll()?.getOrNull(1)
        } else {
            dataSelector(TIMElemImpl::class.java).findLast()
        }
        // Timestamps are in seconds (multiplied by 1000 below). Example: 10:00:00 to 10:02:59 is
        // 179 s, not apart; to 10:03:01 is 181 s, apart.
        val apart = last == null
                || Math.abs(impl.message.timestamp() - last.message.timestamp()) > 3 * 60
        val time = TimeUtil.getTimeForMsg(context, impl.message.timestamp() * 1000)
        if (appendAtTop) {
            // The new top message always gets a divider; the old top's divider below it stays only
            // when the two are apart.
            val below = getDataList().getOrNull(1)
            if (!apart && below is TimeDivImpl) {
                remove(1).autoNotify()
            }
            add(0, TimeDivImpl(time)).autoNotify()
        } else if (apart) {
            add(TimeDivImpl(time)).autoNotify()
        }
    }

    /**
     * C2C uses the profile from setC2CUser. Group and every other type use the message's sender
     * profile.
     */
    private fun getCorrectYou(msg : TIMMessage) : TIMUserProfile {
        return when(msg.conversation.type) {
            TIMConversationType.C2C -> youIfC2C!!
            TIMConversationType.Group -> msg.senderProfile
            else -> msg.senderProfile
        }
    }

    /**
     * Self-sent messages get the me profile; others get the profile from getCorrectYou. The
     * element index is kept on the item.
     */
    private fun makeTextImpl(index : Int, textEle: TIMTextElem, msg : TIMMessage) : TIMTextImpl {
        return if (msg.isSelf) {
            MyTextImpl(textEle, index, msg, me!!)
        } else {
            OtherTextImpl(textEle, index, msg, getCorrectYou(msg))
        }
    }

    private fun makeVoiceImpl(index : Int, voiceEle: TIMSoundElem, msg : TIMMessage) : TIMVoiceImpl {
        return if (msg.isSelf) {
            MyVoiceImpl(voiceEle, index, msg, me!!, myVoiceListener)
        } else {
            OtherVoiceImpl(voiceEle, index, msg, getCorrectYou(msg), otherVoiceListener)
        }
    }

    private fun makeImageImpl(index : Int, imgEle : TIMImageElem, msg : TIMMessage, path : String?) : TIMImgImpl {
        return if (msg.isSelf) {
            // Only self-sent images take the local file from paths; incoming images ignore it.
            MyImageImpl(imgEle, index, msg, me!!, path?.let { File(it) }, imgListener)
        } else {
            OtherImageImpl(imgEle, index, msg, getCorrectYou(msg), imgListener)
        }
    }

    /**
     * Returns the first element item carrying this message, so a multi-element message yields its
     * first element. Throws NoSuchElementException if none matches.
     */
    fun getIndexOfMsg(msg: TIMMessage): Int {
        return index(getDataList().first { it is TIMElemImpl<*> && it.message == msg })
    }

    /**
     * Stores the bound holder on message items so each can reach the holder it was last bound to.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (getItem(position) as? TIMElemImpl<*>)?.holder = holder
    }

    /**
     * First message item, skipping header and dividers; null when there is none.
     */
    fun getFirstTIMMessage() : TIMElemImpl<*>? {
        return dataSelector(TIMElemImpl::class.java).findFirst()
    }

    /**
     * Errors are ignored. On success, the item's position is looked up at callback time, so later
     * inserts do not shift the rebind.
     */
    private fun markAsRead(elemImpl : TIMElemImpl<*>) {
        elemImpl.message.let {
            val ext = TIMConversationExt(it.conversation)
            ext.setReadMessage(elemImpl.message, object : TIMCallBack {
                override fun onError(p0: Int, p1: String?) {}

                override fun onSuccess() {
                    notifyItemChanged(index(elemImpl))
                }

            })
        }
    }
}
