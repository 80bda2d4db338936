/*
 * Shows a trailer for an upcoming live broadcast and counts down to its start time. The Live comes
 * from the intent, is shown at once, and is fetched again on every resume. Each fetch goes through
 * showLive, which rebinds the view, restarts the countdown and resets the button listeners. When
 * the countdown ends, isTimeUp turns true and a final fetch switches the action button from
 * subscribe or modify to starting or joining the broadcast.
 */
package com.aldezo.live.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.support.v7.widget.AppCompatTextView
import com.github.ixretro.starter.Router
import com.github.ixretro.starter.activity.DataBindingToolbarActivity
import com.wellero.base.ShareAgent
import com.wellero.base.api.Api
import com.wellero.base.impl.ApiCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Live
import com.aldezo.live.LiveAgent
import com.aldezo.live.R
import com.aldezo.live.databinding.ActivityTrailerInfoBinding
import com.nulldreams.notify.toast.ToastCenter
import java.text.DecimalFormat

class TrailerInfoActivity : DataBindingToolbarActivity<ActivityTrailerInfoBinding>() {

    /**
     * Assigned only in onCreate, so refreshes always query its cc_id while the screen shows the
     * fetched copy.
     */
    private var live: Live? = null
    private var timer: TimerCount? = null

    /**
     * Set true only in the countdown's onFinish and never reset; it decides both the button label
     * and the click branch.
     */
    var isTimeUp = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trailer_info)
        live = intent.getParcelableExtra("live")

        showLive(live!!)
    }

    override fun onResume() {
        super.onResume()

        // Passing null means the fetched trailer is only displayed and nothing else is notified.
        refreshLive(null)
    }

    /**
     * Shows the fetched trailer first, then forwards it to the optional callback so the caller
     * acts on fresh state; errors are only forwarded.
     */
    fun refreshLive(apiCallback: ApiCallback<Live>?) {
        Api.getService().getTrailer(live!!.cc_id).enqueue(object : ApiCallback<Live>() {
            override fun onResult(t: Live, message: String?) {
                if (isDestroyed) return
                showLive(t)
                apiCallback?.onResult(t, message)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                apiCallback?.onError(errorCode, errorMsg)
            }

        })
    }

    private fun showLive(live: Live) {
        binding().live = live

        setTitle(live.title)

        // showLive runs on every refresh, so the old timer must stop first or several timers would
        // each fire onFinish.
        timer?.cancel()
        // Milliseconds left until start, ticking once a second; a start 90 s away gives 90000 and
        // about 90 ticks.
        val duration = live.start_time.time - System.currentTimeMillis()
        timer = TimerCount(duration, 1000, object : Callback() {
            override fun onTick() {
                runOnUiThread {
                    findViewById<AppCompatTextView>(R.id.trailer_time_count).text = getTimeCount()
                }
            }

            override fun onFinish() {
                // Set before refreshing so the showLive it triggers picks the start-live label.
                isTimeUp = true
                refreshLive(null)
            }
        })
        if (duration > 0) timer!!.start() else isTimeUp = true

        findViewById<AppCompatTextView>(R.id.trailer_share).setOnClickListener {
            ShareAgent.show(this, live.title, live.description,
                    live.pic_url, live.share_link)
        }

        findViewById<AppCompatTextView>(R.id.trailer_action).setOnClickListener {

            // Refreshes before acting; a failed fetch leaves the click with no effect.
            refreshLive(object : ApiCallback<Live>() {
                override fun onResult(t: Live, message: String?) {
                    // A viewer joins once time is up and follows the trailer before that; the
                    // owner opens push settings or edits the trailer.
                    if (!AccountManager.getInstance().isMe(live.user_id)) {
                        if (isTimeUp) {
                            LiveAgent.startLive(this@TrailerInfoActivity,
                                    CC_USER_ID, live.cc_id, AccountManager.getInstance().admin.name, live.playpass)
                        } else {
                            val admin = AccountManager.getInstance().admin
                            Api.getService().followTrailer(admin.admin_id, admin.user_role, live.cc_id).enqueue(object : ApiCallback<Any>() {
                                override fun onResult(t: Any, message: String?) {
                                    ToastCenter.with(this@TrailerInfoActivity)
                                            .text(message).showShort()
                                }

                                override fun onError(errorCode: Int, errorMsg: String) {
                                    ToastCenter.with(this@TrailerInfoActivity)
                                            .text(errorMsg).showShort()
                                }

                            })
                        }
                    } else {
                        if (isTimeUp) {
                            Router.with(it)
                                    .withParcelable("live", live)
                                    .goTo("com.aldezo.intent.PUSH_CONFIG")
                        } else {
                            Router.with(this@TrailerInfoActivity)
                                    .withParcelable("live", live)
                                    .goTo(TrailerStartActivity::class.java)
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {

                }
            })

        }

        // Mirrors the click branch: owner before start sees modify, owner after sees start live,
        // anyone else sees subscribe.
        findViewById<AppCompatTextView>(R.id.trailer_action).setText(getString(if (AccountManager.getInstance().isMe(live.user_id)) {
            if (isTimeUp) {
                R.string.text_start_live
            } else {
                R.string.text_modify_trailer
            }
        } else {
            R.string.text_subscribe
        }))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so onFinish cannot refresh a destroyed activity.
        timer!!.cancel()
    }

    /**
     * Splits the time left by successive division and remainder. For 90061000 ms: day 1 leaves
     * 3661000, hour 1 leaves 61000, minute 1 leaves 1000, second 1, giving 01 day 01 hour 01
     * minute; seconds appear only under a day.
     */
    private fun getTimeCount(): String {
        val target = binding().live!!.start_time.time
        var diff = target - System.currentTimeMillis()

        var day = 0L
        var hour = 0L
        var minute = 0L
        var second = 0L

        if (diff > 24 * 60 * 60 * 1000) {
            day = diff / (24 * 60 * 60 * 1000)
            diff %= (24 * 60 * 60 * 1000)
        }

        if (diff > 60 * 60 * 1000) {
            hour = diff / (60 * 60 * 1000)
            diff %= (60 * 60 * 1000)
        }

        if (diff > 60 * 1000) {
            minute = diff / (60 * 1000)
            diff %= (60 * 1000)
        }
        second = diff / 1000

        return StringBuilder().apply {
            if (day > 0) {
                append(FORMATTER.format(day))
                        .append(getString(R.string.text_day))
                        .append(FORMATTER.format(hour))
                        .append(getString(R.string.text_hour))
                        .append(FORMATTER.format(minute))
                        .append(getString(R.string.text_minute))
            } else {
                append(FORMATTER.format(hour))
                        .append(getString(R.string.text_hour))
                        .append(FORMATTER.format(minute))
                        .append(getString(R.string.text_minute))
                        .append(FORMATTER.format(second))
                        .append(getString(R.string.text_second))
            }
        }.toString()
    }

    companion object {
        /**
         * Pads each unit to two digits, so 5 prints as 05.
         */
        private val FORMATTER = DecimalFormat("00");
        private const val CC_USER_ID = "YOUR_CC_USER_ID"
    }

    /**
     * Hooks the countdown forwards to; both do nothing unless overridden.
     */
    open inner class Callback {
        open fun onFinish() {

        }

        open fun onTick() {

        }
    }

    /**
     * Adapts CountDownTimer to Callback, dropping onTick's remaining-time argument.
     */
    inner class TimerCount(millisInFuture: Long, countDownInterval: Long,
                           var callback: Callback) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            callback.onFinish()
        }

        override fun onTick(arg0: Long) {
            callback.onTick()
        }
    }
}
