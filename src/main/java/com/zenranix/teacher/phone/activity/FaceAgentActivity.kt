/*
 * Shows the face agent screen. It asks the server for agent info, loads the returned page into the
 * web view, and only then makes the online-chat and phone buttons visible and clickable. The
 * progress bar is shown at start and hidden when the page finishes, when a load error occurs, or
 * when the info request fails. Back moves through the web view's history before it leaves the
 * activity.
 */
package com.zenranix.teacher.phone.activity

import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.zenranix.teacher.phone.R
import com.github.ixretro.starter.activity.ToolbarActivity
import com.wellero.base.Intents
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiCallback
import com.wellero.base.model.FaceAgentInfo

class FaceAgentActivity : ToolbarActivity() {

    /**
     * Assigned in onResult just before the button listeners are attached, so the listener's
     * agent!! is never reached while it is null.
     */
    private var agent: FaceAgentInfo? = null

    /**
     * Matches the clicked view's id against the two button ids. The chat button opens a one-to-one
     * chat with the agent's customer identifier, and the phone button calls the agent's phone.
     */
    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v!!.id) {
                findViewById<AppCompatTextView>(R.id.faceAgentOnline).id -> {
                    ChatRoomActivity.navToTalkC2C(v.context, agent!!.customer.identifier)
                }
                findViewById<AppCompatTextView>(R.id.faceAgentPhone).id -> {
                    Intents.call(v.context, agent!!.phone)
                }
            }
        }

    }

    /**
     * Either outcome of a page load hides the waiting bar.
     */
    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            findViewById<ProgressBar>(R.id.waitingBar).visibility = View.GONE
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            findViewById<ProgressBar>(R.id.waitingBar).visibility = View.GONE
        }
    }

    private val chromeClient = object : WebChromeClient() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_agent)

        findViewById<ProgressBar>(R.id.waitingBar).visibility = View.VISIBLE
        Api.getService().faceAgentInfo.enqueue(object : SafeApiCallback<FaceAgentInfo>(this) {
            override fun onResult(t: FaceAgentInfo, message: String?) {
                // The button row is made visible only here, after a successful response.
                findViewById<LinearLayoutCompat>(R.id.face_agent_btn_layout).visibility = View.VISIBLE
                findViewById<WebView>(R.id.webView).loadUrl(t.url)
                agent = t
                findViewById<AppCompatTextView>(R.id.faceAgentOnline).setOnClickListener(clickListener)
                findViewById<AppCompatTextView>(R.id.faceAgentPhone).setOnClickListener(clickListener)
            }

            // On failure only the progress bar is hidden; no listeners are attached and no page is
            // loaded.
            override fun onError(errorCode: Int, errorMsg: String) {
                findViewById<ProgressBar>(R.id.waitingBar).visibility = View.GONE
            }
        })


        // These clients are set synchronously in onCreate, before the asynchronous result can call
        // loadUrl, so the first page load reports to them.
        findViewById<WebView>(R.id.webView).webViewClient = webViewClient
        findViewById<WebView>(R.id.webView).webChromeClient = chromeClient
    }

    /**
     * Back steps through pages inside the web view first and leaves the activity only when it has
     * no history left.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.webView).canGoBack()) {
            findViewById<WebView>(R.id.webView).goBack()
            return
        }
        super.onBackPressed()
    }
}
