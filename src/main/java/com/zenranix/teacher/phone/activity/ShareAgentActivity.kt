/*
 * A pass-through screen: it reads title, description, image and link strings from its intent, logs
 * them, and opens the Share dialog with them. It finishes as soon as the dialog is dismissed, so
 * it lives only as long as that dialog.
 */
package com.zenranix.teacher.phone.activity

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.Share

class ShareAgentActivity : AppCompatActivity() {

    companion object {
        /**
         * The class's simple name serves as the log tag, and !! asserts that it is non-null.
         */
        private val TAG = ShareAgentActivity::class.java.simpleName!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_agent)

        // Any missing extra comes back as null and is passed to Share.showDialog unchanged.
        val title = intent.getStringExtra("title")
        val desc = intent.getStringExtra("desc")
        val imageUrl = intent.getStringExtra("image")
        val url = intent.getStringExtra("url")

        Log.v(TAG, "title=$title desc=$desc imageUrl=$imageUrl url=$url")

        Share.showDialog(this, title, desc, imageUrl, url).setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface?) {
                finish()
            }
        })
    }

}
