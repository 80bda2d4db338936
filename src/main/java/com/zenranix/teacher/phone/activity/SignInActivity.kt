/*
 * Drives a sign-in screen whose panels are stacked in one FrameLayout, and hideChildrenBut shows
 * exactly one of them at a time. Tapping a role calls setRole, which stores the role and opens the
 * SMS panel, the active-code panel or the mode chooser. Back presses call setRole(null) to step
 * one panel back before the screen can close. Sign-in buttons check their input, require agreement
 * through showAgreement, raise the waiting mask and call AccountManager.login with
 * accountListener, which routes onward. Requesting an SMS code starts a CountDownTask that writes
 * the remaining seconds onto the send button; the task field is cancelled on SMS sign-in and in
 * onDestroy.
 */
package com.zenranix.teacher.phone.activity

import android.content.DialogInterface
import android.os.AsyncTask
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.Talk
import com.github.ixretro.starter.retrofit.SafeCallback
import com.wellero.base.BaseActivity
import com.wellero.base.api.Api
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Admin
import com.wellero.base.model.Return
import com.wellero.base.utils.ImeUtils
import com.nulldreams.notify.toast.ToastCenter
import com.tencent.imsdk.TIMCallBack

class SignInActivity : BaseActivity() {

    /**
     * Countdown for the send-SMS button. It is null until the first accepted SMS request and is
     * replaced by each later one.
     */
    private var task: CountDownTask? = null

    companion object {
        private const val MODE_SMS = "sms"
        private const val MODE_ACTIVE_CODE = "active_code"
    }

    /**
     * Shared callback for both login calls. Every sign-in click shows the waiting mask before
     * calling login, so each result must dismiss it first.
     */
    private val accountListener = object : AccountManager.AccountListener {
        override fun onSignIn(success: Boolean, throwable: Throwable?) {
            dismissWaitingMask()
            // On failure the throwable's message is toasted and the user stays on this screen with
            // the inputs intact.
            if (!success) {
                ToastCenter.with(this@SignInActivity).text(throwable?.message)
                        .showShort()
                return
            }

            val context = applicationContext
            Talk.init(context, object : TIMCallBack {
                override fun onError(code: Int, desc: String) {
                }

                override fun onSuccess() {
                }
            })

            // SimpleInfoActivity opens when the account still needs details, otherwise
            // MainActivity. finish then drops sign-in from the back stack.
            if (AccountManager.getInstance().needFillInfo()) {
                SimpleInfoActivity.navToMe(this@SignInActivity)
            } else {
                MainActivity.navToMe(this@SignInActivity)
            }
            finish()
        }

        override fun onSignOut() {

        }

        override fun onAccountChanged(admin: Admin?) {

        }
    }

    /**
     * Selected role: null while the role chooser shows, otherwise the string passed to setRole,
     * one of student, teacher or family from the click handler.
     */
    private var role: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        findViewById<AppCompatTextView>(R.id.sign_in_with_student).setOnClickListener(clickListener)
        findViewById<AppCompatTextView>(R.id.sign_in_with_teacher).setOnClickListener(clickListener)
        findViewById<AppCompatTextView>(R.id.sign_in_with_family).setOnClickListener(clickListener)
        findViewById<AppCompatTextView>(R.id.sign_in_with_sms).setOnClickListener(clickListener)
        findViewById<AppCompatTextView>(R.id.sign_in_with_active_code).setOnClickListener(clickListener)
        findViewById<AppCompatTextView>(R.id.sign_in_send_sms).setOnClickListener(clickListener)
        findViewById<AppCompatTextView>(R.id.sign_in_with_sms_btn).setOnClickListener(clickListener)
        findViewById<AppCompatTextView>(R.id.sign_in_with_active_code_btn).setOnClickListener(clickListener)
        // An account already signed in goes on the way a fresh sign-in does
        if (AccountManager.getInstance().hasAdmin()) {
            accountListener.onSignIn(true, null)
        }
    }

    /**
     * Back is ignored while the mask is up, that is during a request or while the agreement dialog
     * is open. With a role chosen, back steps through setRole(null) instead of closing.
     */
    override fun onBackPressed() {
        if (isWaitingMaskShowing()) {
            return
        }
        if (!role.isNullOrEmpty()) {
            setRole(null)
            return
        }
        super.onBackPressed()
    }

    /**
     * Cancels an unfinished countdown so it stops writing to this activity's views after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        task?.let {
            if (!it.isCancelled) {
                it.cancel(true)
            }
        }
    }

    /**
     * One listener for every button registered in onCreate, dispatching on the view id.
     */
    private val clickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.sign_in_with_student -> {
                    setRole("student")
                }
                R.id.sign_in_with_teacher -> {
                    setRole("teacher")
                }
                R.id.sign_in_with_family -> {
                    setRole("family")
                }
                R.id.sign_in_with_sms -> {
                    hideChildrenBut(R.id.sign_in_mode_sms)
                }
                R.id.sign_in_send_sms -> {
                    // While a countdown is still running the send button stays inactive
                    val running = task
                    if (running != null && !running.isCancelled
                            && running.status != AsyncTask.Status.FINISHED) {
                        return
                    }
                    val edt = findViewById<AppCompatEditText>(R.id.sign_in_phone_et)
                    val phone = edt.text.toString()
                    // Only emptiness is checked here; the server decides whether the number is
                    // valid.
                    if (TextUtils.isEmpty(phone)) {
                        ToastCenter.with(this@SignInActivity)
                                .text(R.string.toast_phone_not_correct)
                                .showShort()
                    } else {
                        showWaitingMask()
                        Api.getService().sendSms(phone)
                                .enqueue(object : SafeCallback<Return<Any>>(this@SignInActivity) {

                                    override fun onError(t: Throwable) {
                                        dismissWaitingMask()
                                        ToastCenter.with(this@SignInActivity)
                                                .text(t.message)
                                                .showShort()
                                    }

                                    override fun onResult(t: Return<Any>) {
                                        dismissWaitingMask()
                                        // The 60-second countdown starts only after the server
                                        // accepts the request. A rejected Return shows its message
                                        // and leaves the button usable.
                                        if (t.isOk) {
                                            task = CountDownTask.start(60)
                                                    .listenBy(countListener)
                                        } else {
                                            ToastCenter.with(this@SignInActivity)
                                                    .text(t.message)
                                                    .showShort()
                                        }
                                    }

                                })
                    }
                }
                R.id.sign_in_with_sms_btn -> {
                    val edt = findViewById<AppCompatEditText>(R.id.sign_in_phone_et)
                    val phone = edt.text.toString()
                    val smsEdt = findViewById<AppCompatEditText>(R.id.sign_in_sms_et)
                    val sms = smsEdt.text.toString()
                    if (TextUtils.isEmpty(phone)) {
                        ToastCenter.with(view.context)
                                .text(R.string.toast_phone_not_correct)
                                .showShort()
                    } else if (TextUtils.isEmpty(sms)) {
                        ToastCenter.with(view.context)
                                .text(R.string.toast_sms_code_empty)
                                .showShort()
                    } else {
                        // Without agreement, the dialog opens and this click ends. Accepting the
                        // dialog performs this same click again, so the checks rerun with isAgreed
                        // now true.
                        if (!isAgreed) {
                            showAgreement(view)
                            return
                        }

                        ImeUtils.hideIME(this@SignInActivity)
                        // Stops any running countdown before logging in, which restores the send
                        // button's text through the task's cancel callback.
                        task?.let {
                            if (!it.isCancelled) {
                                it.cancel(true)
                            }
                        }
                        showWaitingMask()
                        // SMS login passes an empty active code together with the phone number and
                        // SMS code. The active-code branch below does the reverse.
                        AccountManager.getInstance().login(this@SignInActivity,"",
                                Admin.getRoleInt(role),
                                2, phone,sms, accountListener)
                    }

                }
                R.id.sign_in_with_active_code -> {
                    hideChildrenBut(R.id.sign_in_mode_active_code)
                }
                R.id.sign_in_with_active_code_btn -> {
                    val activeEdt = findViewById<AppCompatEditText>(R.id.sign_in_active_code_et)
                    val activeCode = activeEdt.text.toString()
                    if (TextUtils.isEmpty(activeCode)) {
                        ToastCenter.with(view.context)
                                .text(R.string.toast_active_code_empty)
                                .showShort()
                    } else {
                        // Same agreement gate as the SMS branch; accepting the dialog repeats
                        // this active-code click.
                        if (!isAgreed) {
                            showAgreement(view)
                            return
                        }

                        ImeUtils.hideIME(this@SignInActivity)
                        showWaitingMask()
                        AccountManager.getInstance().login(this@SignInActivity,activeCode,
                                Admin.getRoleInt(role),
                                1, "", "", accountListener)


                    }
                }
            }
        }
    }

    /**
     * Set only by the dialog's positive button and never reset here, so the agreement is shown
     * only until the user accepts it once.
     */
    var isAgreed = false

    /**
     * Shows the agreement page in a WebView inside a dialog. An initial scale of 1 with a wide
     * viewport and overview mode fits the whole page width into the dialog.
     */
    fun showAgreement(view: View) {
        val wv = WebView(this)
        wv.webChromeClient = WebChromeClient()
        wv.webViewClient = WebViewClient()
        wv.setInitialScale(1)
        wv.settings.useWideViewPort = true
        wv.settings.loadWithOverviewMode = true
        AlertDialog.Builder(this).setView(wv)
                .setPositiveButton(R.string.text_i_agree) { di, which->
                    isAgreed = true
                }
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener {
                    // Clears the mask raised at the end of showAgreement, whichever way the dialog
                    // was closed.
                    dismissWaitingMask()
                    // Repeat the sign-in click that opened the agreement once it is accepted
                    if (isAgreed) {
                        view.performClick()
                    }
                }.show()
        wv.loadUrl("http://www.app-portal.example/protocol/UserProtocol.html")
        // The mask is raised after show, so onBackPressed ignores back while the dialog is open.
        showWaitingMask()
    }

    /**
     * Moves the panels forward for a given role or, with null, one step backward. Going forward,
     * family opens SMS, teacher opens the active code and student opens the mode chooser.
     */
    fun setRole(role: String?) {
        if (role == null) {
            // Backward steps depend on the stored role. Family and teacher return straight to the
            // role chooser and clear the role. A student on the SMS or active-code panel returns
            // to the mode chooser and keeps the role; only from the mode chooser is the role
            // cleared.
            when (this.role) {
                "family", "teacher" -> {
                    hideChildrenBut(R.id.sign_in_role_choose)
                    this.role = null
                }
                "student" -> {
                    when {
                        findViewById<CardView>(R.id.sign_in_mode_sms).visibility == View.VISIBLE -> hideChildrenBut(R.id.sign_in_mode_choose)
                        findViewById<CardView>(R.id.sign_in_mode_active_code).visibility == View.VISIBLE -> hideChildrenBut(R.id.sign_in_mode_choose)
                        findViewById<CardView>(R.id.sign_in_mode_choose).visibility == View.VISIBLE -> {
                            hideChildrenBut(R.id.sign_in_role_choose)
                            this.role = null
                        }
                    }
                }
                // With no role stored, the role chooser is forced visible and every other panel is
                // hidden.
                null -> {
                    findViewById<CardView>(R.id.sign_in_role_choose).visibility = View.VISIBLE
                    hideChildrenBut(R.id.sign_in_role_choose)
                }
            }

            // Every backward step clears all three inputs, so a phone number or code never carries
            // over to another panel.
            findViewById<AppCompatEditText>(R.id.sign_in_phone_et).text?.clear()
            findViewById<AppCompatEditText>(R.id.sign_in_sms_et).text?.clear()
            findViewById<AppCompatEditText>(R.id.sign_in_active_code_et).text?.clear()
        } else {
            when (role) {
                "family" -> {
                    hideChildrenBut(R.id.sign_in_mode_sms)
                }
                "teacher" -> {
                    hideChildrenBut(R.id.sign_in_mode_active_code)
                }
                "student" -> {
                    hideChildrenBut(R.id.sign_in_mode_choose)
                }
            }
            // Stored even for a string that matched no case above; in that case no panel changes.
            this.role = role
        }
    }

    /**
     * Makes the direct child of root with this id visible and every other direct child GONE; if no
     * child matches, all are hidden. Visibility is written only when it differs.
     */
    fun hideChildrenBut(@IdRes id: Int) {
        val root = findViewById<FrameLayout>(R.id.root)

        val count = root.childCount
        for (i in 0 until count) {
            val child = root.getChildAt(i)
            if (child.id == id) {
                if (child.visibility != View.VISIBLE) {
                    child.visibility = View.VISIBLE
                }
            } else {
                if (child.visibility != View.GONE) {
                    child.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Called from the task's progress and completion callbacks, which AsyncTask runs on the main
     * thread, so the button can be touched directly.
     */
    private val countListener = object : CountDownTask.CountListener {
        override fun onCountDown(secondsRemain: Int) {
            val btn = findViewById<AppCompatTextView>(R.id.sign_in_send_sms)
            btn.text = secondsRemain.toString()
        }

        override fun onEndUp() {
            val btn = findViewById<AppCompatTextView>(R.id.sign_in_send_sms)
            btn.setText(R.string.text_send)
        }

    }

    /**
     * Counts down on a background thread, publishing each value down to and including 0 with a
     * one-second sleep after each. It then reports onEndUp on completion or cancellation. For
     * start(60) the button shows 60, 59 … 0 over about 61 seconds.
     */
    private class CountDownTask : AsyncTask<Int, Int, Int>() {
        interface CountListener {
            fun onCountDown(secondsRemain: Int)
            fun onEndUp()
        }

        companion object {
            /**
             * Executes the task before returning it, so the caller attaches the listener with a
             * chained listenBy. The chain runs on the main thread before any queued progress
             * update is delivered there.
             */
            fun start(secondsRemain: Int): CountDownTask {
                val task = CountDownTask()
                task.execute(secondsRemain)
                return task
            }
        }

        private var listener: CountListener? = null

        fun listenBy(listener: CountListener): CountDownTask {
            this.listener = listener
            return this
        }

        override fun doInBackground(vararg params: Int?): Int {
            // Expects exactly one non-null start value; the !! throws if it is null.
            var secondsRemain = params[0]!!
            while (secondsRemain >= 0) {
                publishProgress(secondsRemain)
                // cancel(true) interrupts this sleep, which is how a running countdown is stopped
                // early.
                Thread.sleep(1000)
                secondsRemain--
            }
            return 0
        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            listener?.onCountDown(values[0]!!)
        }

        override fun onPostExecute(result: Int?) {
            super.onPostExecute(result)
            listener?.onEndUp()
        }

        /**
         * Cancellation restores the send button's text through onEndUp, just as normal completion
         * does.
         */
        override fun onCancelled() {
            super.onCancelled()
            listener?.onEndUp()
        }

        override fun onCancelled(result: Int?) {
            super.onCancelled(result)
            listener?.onEndUp()
        }
    }

}
