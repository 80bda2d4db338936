/*
 * Implements a chat-style bottom input bar that switches between the soft keyboard, an emoji grid
 * and a paged menu of action items. It swaps the send button and the voice button according to
 * whether the text field is empty. Holding the voice button starts a recording through
 * VoiceManager and shows a popup with a timer and an amplitude bar. Sliding the finger far enough
 * upward marks the recording for cancel. Text, emoji, menu and voice results reach the host only
 * through the listeners it registers, and a voice press does nothing until setVoiceActionListener
 * has been called.
 */
package com.zenranix.teacher.phone.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.manager.VoiceManager
import com.zenranix.teacher.phone.talk.EmoticonUtil
import com.github.ixretro.starter.widget.media.AmplitudeBarView
import com.wellero.base.utils.ImeUtils
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlin.math.min

/**
 * With only secondary constructors, every property initializer in the class, including the
 * listeners declared further down, runs before the constructor body calls initViews, so those
 * listeners are already non-null when they are attached.
 */
class InputBar : LinearLayoutCompat {

    companion object {
        private val TAG = InputBar::class.java.simpleName
    }

    /**
     * Holds the menu items for the whole lifetime of the bar, so items added before the menu panel
     * is first opened are kept.
     */
    private val menuPanelAdapter = MenuPanelAdapter(context)

    private lateinit var actionPanel: ViewGroup
    private lateinit var voiceBtn: AppCompatImageView
    private lateinit var emojiBtn: AppCompatImageView
    private lateinit var menuBtn: AppCompatImageView
    /**
     * Assigned in initViews. Like the other lateinit views, it must not be read before a
     * constructor has finished.
     */
    internal lateinit var inputEt: AppCompatEditText
    private lateinit var extraPanels: ViewGroup
    private lateinit var menuPanel: ViewPager
    private lateinit var emojiPanel: RecyclerView
    internal lateinit var sendBtn: AppCompatTextView

    /**
     * Both masks are shown only while a voice recording is in progress and are hidden again in
     * dismissVoicePopWin.
     */
    private lateinit var inputMask: View
    private lateinit var menuMask: View

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * Called from every constructor. The voice button gets a touch listener instead of a click
     * listener because recording follows the whole press gesture, from down through move to up.
     */
    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_input_bottom_bar, this, true)
        actionPanel = findViewById(R.id.action_panel)
        voiceBtn = findViewById(R.id.switch_text_and_voice_btn)
        emojiBtn = findViewById(R.id.emoji_btn)
        menuBtn = findViewById(R.id.menu_btn)
        inputEt = findViewById(R.id.input_et)
        extraPanels = findViewById(R.id.extra_panels)
        menuPanel = findViewById(R.id.menu_panel)
        emojiPanel = findViewById(R.id.emoji_panel)
        sendBtn = findViewById(R.id.send_btn)
        inputMask = findViewById(R.id.input_mask)
        menuMask = findViewById(R.id.menu_mask)

        emojiBtn.setOnClickListener(clickListener)
        menuBtn.setOnClickListener(clickListener)
        inputEt.setOnClickListener(clickListener)
        sendBtn.setOnClickListener(clickListener)

        // The ViewPager keeps this single adapter instance, and addMenuItem later changes its
        // contents in place.
        menuPanel.adapter = menuPanelAdapter
        inputEt.apply {
            // Together with the editor action listener, this makes the keyboard's send key submit
            // the text the same way the send button does.
            imeOptions = EditorInfo.IME_ACTION_SEND
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            setOnEditorActionListener(EditorActionListener())
            setOnFocusChangeListener(FocusChangeListener())
        }

        voiceBtn.setOnTouchListener(VoiceTouchListener())
    }

    /**
     * The watcher is registered only while the view is attached, so switchSendBtn reacts to typing
     * only during that time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        inputEt.addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        inputEt.removeTextChangedListener(textWatcher)
    }

    /**
     * The enabled state is pushed down to each interactive child, because disabling the container
     * alone would not block their listeners.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        inputEt.isEnabled = enabled
        voiceBtn.isEnabled = enabled
        emojiBtn.isEnabled = enabled
        menuBtn.isEnabled = enabled
        sendBtn.isEnabled = enabled
    }

    /**
     * Casting the context to Activity requires the bar to be inflated with an Activity context.
     * The menu listener is handed to the adapter each time the panel opens, so a listener set
     * later only takes effect on the next opening.
     */
    fun showMenuPanel() {
        extraPanels.visibility = View.VISIBLE
        menuPanel.visibility = View.VISIBLE
        emojiPanel.visibility = View.GONE

        ImeUtils.hideIME(context as Activity)

        menuPanelAdapter.setMenuListener(menuListener)
    }

    fun isMenuShowing() = extraPanels.visibility == View.VISIBLE && menuPanel.visibility == View.VISIBLE

    /**
     * The emoji adapter is created lazily on the first opening and reused afterwards.
     */
    fun showEmojiPanel() {
        extraPanels.visibility = View.VISIBLE
        menuPanel.visibility = View.GONE
        emojiPanel.visibility = View.VISIBLE


        if (emojiPanel.adapter == null) {
            emojiPanel.adapter = EmotionAdapter(context, emojiListener)
        }

        ImeUtils.hideIME(context as Activity)
    }

    fun isEmojiShowing() = extraPanels.visibility == View.VISIBLE && emojiPanel.visibility == View.VISIBLE

    /**
     * Each visible child is hidden as well as the container, so the next show call starts with
     * both panels hidden.
     */
    fun hidePanels() {
        extraPanels.visibility = View.GONE
        val count = extraPanels.childCount
        var child: View
        for (i in 0 until count) {
            child = extraPanels.getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                child.visibility = View.GONE
            }
        }
    }

    fun hasShowingPanels() = isMenuShowing() || isEmojiShowing()

    /**
     * The send and voice buttons are kept mutually exclusive. For example, typing "a" gives length
     * 1 while send is GONE and voice is VISIBLE, so send is shown and voice is hidden. Deleting
     * back to length 0 reverses the swap. If the two visibilities are ever out of step, nothing
     * changes.
     */
    fun switchSendBtn() {
        val inputLen = inputEt.text!!.length
        if (inputLen > 0 && sendBtn.visibility == View.GONE) {
            if (voiceBtn.visibility == View.VISIBLE) {
                sendBtn.visibility = View.VISIBLE
                voiceBtn.visibility = View.GONE
            }
        } else if (inputLen == 0 && sendBtn.visibility == View.VISIBLE) {
            if (voiceBtn.visibility == View.GONE) {
                sendBtn.visibility = View.GONE
                voiceBtn.visibility = View.VISIBLE
            }
        }
    }

    fun addMenuItem(item: MenuItem) {
        menuPanelAdapter.addMenuItem(item)
    }

    fun addMenuItems(items: List<MenuItem>) {
        menuPanelAdapter.addMenuItems(items)
    }

    /**
     * Losing focus closes any open panel. Gaining focus deliberately does nothing.
     */
    internal inner class FocusChangeListener : View.OnFocusChangeListener {

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            when (hasFocus) {
                true -> {
                }
                false -> {
                    hidePanels()
                }
            }
        }
    }

    internal inner class ClickListener : OnClickListener {
        override fun onClick(v: View?) {
            // The emoji and menu buttons toggle their panels. Pressing a button while its own
            // panel is visible closes the panels and brings back the keyboard. Otherwise its panel
            // is shown, which replaces the other panel if that one is open.
            when (v!!.id) {
                R.id.emoji_btn -> {
                    when (extraPanels.visibility) {
                        View.VISIBLE -> {
                            when (emojiPanel.visibility) {
                                View.VISIBLE -> {
                                    hidePanels()
                                    inputEt.requestFocus()
                                    ImeUtils.showIME(inputEt)
                                }
                                else -> {
                                    showEmojiPanel()
                                }
                            }
                        }
                        else -> {
                            showEmojiPanel()
                        }
                    }
                }
                R.id.menu_btn -> {
                    when (extraPanels.visibility) {
                        View.VISIBLE -> {
                            when (menuPanel.visibility) {
                                View.VISIBLE -> {
                                    hidePanels()
                                    inputEt.requestFocus()
                                    ImeUtils.showIME(inputEt)
                                }
                                else -> {
                                    showMenuPanel()
                                }
                            }
                        }
                        else -> {
                            showMenuPanel()
                        }
                    }
                }
                // The listener receives the current text before the field is cleared, and empty
                // input is ignored.
                R.id.send_btn -> {
                    if (hasText()) {
                        inputListener?.onText(inputEt.text!!)
                        inputEt.setText("")
                    }
                }
                // Tapping the field while a panel is open swaps the panel for the keyboard.
                R.id.input_et -> {
                    if (hasShowingPanels()) {
                        hidePanels()
                        ImeUtils.showIME(inputEt)
                    }
                }
            }
        }
    }

    internal inner class TextChangeWatcher : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        /**
         * This runs on every edit, including programmatic setText and emoji insertion, so the
         * send/voice swap follows the text length.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            switchSendBtn()
        }
    }


    internal interface EmojiListener {
        fun onEmoji(ssb: SpannableStringBuilder)
    }

    internal inner class EmotionHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val emoIv: AppCompatImageView = itemView.findViewById(R.id.emotion_item_iv)
    }

    /**
     * Each position indexes both EmoticonUtil.EMO_RES and EmoticonUtil.emoticonData. The item
     * count comes from emoticonData, so both must be the same length.
     */
    internal inner class EmotionAdapter(context: Context, val listener: EmojiListener) : RecyclerView.Adapter<EmotionHolder>() {

        private var mInflater: LayoutInflater = LayoutInflater.from(context)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmotionHolder {
            return EmotionHolder(mInflater.inflate(R.layout.layout_emotion_item, parent, false))
        }

        override fun onBindViewHolder(holder: EmotionHolder, position: Int) {
            holder.emoIv.setImageResource(EmoticonUtil.EMO_RES[position])

            holder.itemView.setOnClickListener(EmotionClickListener(position, holder))
        }

        /**
         * The click builds a span whose text is the emoticon's entry in emoticonData, covered by
         * an ImageSpan of its drawable in a square of medium_emotion_size. This way the field
         * displays the image while its text still holds the entry string. The lookup reads
         * holder.adapterPosition at click time rather than the bound position.
         */
        inner class EmotionClickListener(val position: Int, val holder: EmotionHolder) : OnClickListener {
            override fun onClick(v: View?) {
                val ssb = SpannableStringBuilder()

                val regex = EmoticonUtil.emoticonData[holder.adapterPosition]
                val firstRegex = ContextCompat.getDrawable(context, EmoticonUtil.EMO_RES[holder.adapterPosition])!!

                ssb.append(regex)
                firstRegex.setBounds(0, 0, context.resources.getDimensionPixelSize(R.dimen.medium_emotion_size), context.resources.getDimensionPixelSize(R.dimen.medium_emotion_size))
                val imageSpan = ImageSpan(firstRegex, DynamicDrawableSpan.ALIGN_BOTTOM)
                ssb.setSpan(imageSpan, 0, regex.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                listener.onEmoji(ssb)
            }
        }

        override fun getItemCount(): Int {
            return EmoticonUtil.emoticonData.size
        }
    }

    class MenuItem(val id: Int, val title: String, val icon: Drawable) {
        /**
         * Resolves the string and drawable resources immediately, so the item keeps no reference
         * to the context.
         */
        constructor(context: Context, id: Int, @StringRes titleRes: Int, @DrawableRes iconRes: Int) : this(id, context.getString(titleRes), context.getDrawable(iconRes))
    }

    interface MenuListener {
        fun onMenuSelected(item: InputBar.MenuItem)
    }

    /**
     * Splits the items into pages. getCount assumes 8 slots per page, while instantiateItem uses
     * the child count of layout_menu_panel_pager, so that layout must have 8 children. For
     * example, 10 items give ceil(10/8) = 2 pages. On page 1, slot 0 shows index 8, and slot 2
     * (index 10) is made INVISIBLE and unclickable.
     */
    private class MenuPanelAdapter(context: Context) : PagerAdapter() {

        private val extraMenus = ArrayList<MenuItem>()
        private val inflater = LayoutInflater.from(context)

        private var listener: MenuListener? = null

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layout = inflater.inflate(R.layout.layout_menu_panel_pager, container, false) as ViewGroup
            container.addView(layout)
            val size = layout.childCount
            val page = position
            for (i in 0 until size) {
                val child = layout.getChildAt(i)
                val offset = page * size

                val index = offset + i

                if (index < extraMenus.size) {
                    child.visibility = View.VISIBLE

                    val item = extraMenus[index]

                    val menuIcon = child.findViewById<AppCompatImageView>(R.id.icon)
                    val menuTitle = child.findViewById<AppCompatTextView>(R.id.title)
                    menuIcon.setImageDrawable(item.icon)
                    menuTitle.text = item.title

                    child.setOnClickListener {
                        listener?.onMenuSelected(item)
                    }

                } else {
                    // INVISIBLE rather than GONE keeps the empty slots taking up space, so the
                    // filled slots stay in their grid positions.
                    child.visibility = View.INVISIBLE
                    child.setOnClickListener(null)
                }

            }

            return layout
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is View) {
                container.removeView(obj)
            }
        }

        /**
         * instantiateItem returns the page view itself, so identity with the view is the match.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return obj == view
        }

        override fun getCount(): Int {
            return Math.ceil(1.0 * extraMenus.size / 8).toInt()
        }

        fun addMenuItem(item: MenuItem) {
            extraMenus.add(item)

            notifyDataSetChanged()
        }

        fun addMenuItems(items: List<MenuItem>) {
            extraMenus.addAll(items)

            notifyDataSetChanged()
        }

        fun setMenuListener(listener: MenuListener?) {
            this.listener = listener
        }

    }

    /**
     * If onVoiceStart returns false, the press is refused and no popup or recording starts.
     * Exactly one of onVoiceStop or onVoiceCancel follows a recording that completes normally.
     */
    interface VoiceActionListener {
        fun onVoiceStart(): Boolean
        fun onVoiceStop(file: File, durationInSec: Int)
        fun onVoiceCancel()
    }

    interface OnInputListener {
        fun onText(text: CharSequence)
    }

    private var isRecording = false

    internal var inputListener: OnInputListener? = null
    private var menuListener: MenuListener? = null
    internal var voiceActionListener: VoiceActionListener? = null

    fun hasText() = getText().isNotEmpty()
    fun getText(): Editable = inputEt.text!!
    /**
     * Only non-empty text triggers the swap here. Clearing relies on the attached text watcher to
     * bring the voice button back.
     */
    fun setText(text: CharSequence) {
        inputEt.setText(text)
        if (text.isNotEmpty()) {
            switchSendBtn()
        }
    }

    fun setOnInputListener(listener: OnInputListener) {
        this.inputListener = listener
    }

    fun setMenuListener(listener: MenuListener?) {
        this.menuListener = listener
    }

    fun setVoiceActionListener(listener: VoiceActionListener) {
        this.voiceActionListener = listener
    }

    /**
     * This is true while the finger is in the zone where releasing keeps the recording. It is set
     * on a successful press and updated on each move.
     */
    private var lastState = false

    private inner class VoiceTouchListener : OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return onVoiceBtnTouch(v, event)
        }
    }

    /**
     * On ACTION_DOWN, returning false (no listener set, or the start was refused) stops the button
     * from receiving the rest of the gesture. Release or cancel keeps the recording if the last
     * position was in the keep zone and discards it otherwise. Moves only change the tip text and
     * vibrate when the finger crosses the boundary between the zones.
     */
    internal fun onVoiceBtnTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (voiceActionListener == null) {
                    return false
                }
                if (voiceActionListener!!.onVoiceStart()) {
                    lastState = true
                    showVoicePopWin()
                } else {
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (lastState) {
                    VoiceManager.getInstance(context).stopRecord()
                } else {
                    VoiceManager.getInstance(context).cancelRecord()
                }
                dismissVoicePopWin()
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                var isCommit = shouldCommit(v, event)
                if (isCommit != lastState) {
                    if (isCommit) {
                        notPendingCancel()
                    } else {
                        pendingCancel()
                    }
                }
                lastState = isCommit
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Called when the finger has moved up past the threshold. Releasing now would cancel, so the
     * tip turns red.
     */
    private fun pendingCancel() {
        voiceTipTv?.let {
            it.setText(R.string.text_move_down_continue)
            it.setTextColor(resources.getColor(android.R.color.holo_red_light))
            vibrate()
        }
    }

    private fun notPendingCancel() {
        voiceTipTv?.let {
            it.setText(R.string.text_move_up_cancel)
            it.setTextColor(resources.getColor(android.R.color.darker_gray))
            vibrate()
        }
    }

    /**
     * A short 50 ms pulse, skipped on devices without a vibrator. The platform requires the
     * VIBRATE permission for this call.
     */
    private fun vibrate() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(50)
        }
    }

    // The recording is kept unless the finger moved more than one button height above the button
    private fun shouldCommit(v: View, event: MotionEvent): Boolean {
        // event.y is measured from the button's top edge. With a button 120 px high, y = -100
        // keeps the recording and y = -130 marks it for cancel.
        return event.y > -voiceBtn.height
    }

    private var voicePopWin: PopupWindow? = null
    internal var timeTv: AppCompatTextView? = null
    private var voiceTipTv: AppCompatTextView? = null
    internal var ampBar: AmplitudeBarView? = null

    private val clickListener = ClickListener()
    private val textWatcher = TextChangeWatcher()

    private val emojiListener: EmojiListener = EmojiSelectListener()

    /**
     * Any earlier popup is closed first, so only one exists at a time. For example, with a bar
     * width of 1080, a margin of 24 and a maximum width of 800, the popup width is min(800, 1032)
     * = 800 and offsetX is max(1080 - 800 - 24, 24) = 256. The negative y offset of three
     * action-panel heights places the popup above the bar.
     */
    private fun showVoicePopWin() {
        dismissVoicePopWin()
        voicePopWin = PopupWindow(context)
        val popView = LayoutInflater.from(context).inflate(R.layout.layout_voice_state_popup_window, null)

        timeTv = popView.findViewById(R.id.time_tv)
        ampBar = popView.findViewById(R.id.amp_bar)
        voiceTipTv = popView.findViewById(R.id.tip_tv)

        val popWin = voicePopWin!!

        popWin.contentView = popView
        val margin = resources.getDimensionPixelSize(R.dimen.margin_8)
        val popWinWidth = min(resources.getDimensionPixelSize(R.dimen.voice_popup_window_max_width), width - 2 * margin)
        popWin.width = popWinWidth
        popWin.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val offsetX = max(width - popWinWidth - margin, margin)
        popWin.showAsDropDown(actionPanel,
                offsetX, -actionPanel.height * 3, Gravity.CENTER_HORIZONTAL)

        // Recording starts only after the popup views are bound, because the listener's callbacks
        // write to timeTv and ampBar.
        VoiceManager.getInstance(context).startRecord(innerVoiceListener)

        inputMask.visibility = View.VISIBLE
        menuMask.visibility = View.VISIBLE

        voiceBtn.isPressed = true
        isRecording = true
    }

    /**
     * This may run twice for one gesture, once from the touch release and once from a VoiceManager
     * callback. The second call does nothing because voicePopWin is already null. isRecording is
     * reset in every case.
     */
    internal fun dismissVoicePopWin() {
        voicePopWin?.let {
            if (it.isShowing) {
                it.dismiss()
                voicePopWin = null
                timeTv = null
                voiceTipTv = null
                ampBar = null

                inputMask.visibility = View.GONE
                menuMask.visibility = View.GONE

                voiceBtn.isPressed = false
            }
        }
        isRecording = false
    }

    /**
     * Timer runs its tasks on a background thread, so each tick posts a message to a main-looper
     * Handler, which is where the duration text is updated.
     */
    private inner class InnerVoiceListener : VoiceManager.OnVoiceListener {

        val timerHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                timeTv?.text = VoiceManager.format(VoiceManager.getInstance(context).currentDuration())
            }
        }

        var timer: Timer? = null

        /**
         * A getter builds a new TimerTask on every access, because a TimerTask instance cannot be
         * scheduled a second time.
         */
        val timerTask get() = object : TimerTask() {
            override fun run() {
                timerHandler.sendEmptyMessage(0)
            }
        }

        override fun onStartRecord() {
            // A new timer is created for each recording and fires immediately, then every 1000 ms,
            // until a stop or cancel cancels it.
            timer = Timer().apply { scheduleAtFixedRate(timerTask, 0, 1000) }
        }

        override fun onStopRecord(voiceFile: File?, seconds: Int) {
            dismissVoicePopWin()

            timer?.cancel()

            // Recordings shorter than one second are dropped with a toast, and the host is not
            // notified.
            if (seconds < 1) {
                Toast.makeText(context, R.string.msg_voice_too_short, Toast.LENGTH_SHORT).show()
                return
            }

            if (voiceFile != null) {
                voiceActionListener?.onVoiceStop(voiceFile, seconds)
            }
        }

        override fun onCancel() {
            dismissVoicePopWin()

            timer?.cancel()

            voiceActionListener?.onVoiceCancel()
        }

        override fun onRecording(times: Long) {
            // Pushes the recorder's peak amplitude since the last read into the bar, or 0 when no
            // recorder exists.
            ampBar?.addValue(VoiceManager.getInstance(context).recorder?.maxAmplitude ?: 0)
        }

    }

    private val innerVoiceListener = InnerVoiceListener()

    /**
     * Replaces the current selection with the emoji span. When nothing is selected, start equals
     * end, so the emoji is inserted at the cursor.
     */
    private inner class EmojiSelectListener : EmojiListener {
        override fun onEmoji(ssb: SpannableStringBuilder) {
            inputEt.run {
                val start = selectionStart
                val end = selectionEnd
                val editable = text!!.replace(start, end, ssb)
                if (editable.isNotEmpty()) {
                    switchSendBtn()
                }
            }
        }
    }

    private inner class EditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // IME_NULL covers the Enter key from a hardware keyboard. The event is consumed even
            // when the field is empty, so pressing Enter on empty input does nothing.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL) {
                if (hasText()) {
                    inputListener?.onText(getText())
                    inputEt.setText("")
                    hidePanels()
                }
                return true
            }
            return false
        }

    }
}
