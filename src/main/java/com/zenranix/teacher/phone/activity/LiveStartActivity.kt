/*
 * Gathers a cover image, title, summary and category for a new live, then hands them to
 * PushConfigActivity. onCreate fetches the categories into a spinner and sets type to the first
 * one. chooseImage stores the picked file and shows its thumbnail. next checks cover, title and
 * summary in that order and toasts the first one missing. When all are present it starts
 * PushConfigActivity with them as extras and finishes. chooseImage and next take a View, as layout
 * click handlers do.
 */
package com.zenranix.teacher.phone.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatSpinner
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.TextSpinnerAdapter
import com.github.ixretro.picker.SingleCallback
import com.wellero.base.BaseActivity
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.Live
import com.wellero.base.utils.GlideHelper
import com.wellero.base.widget.ImageChooseDialog
import com.nulldreams.notify.toast.ToastCenter
import java.io.File

class LiveStartActivity : BaseActivity() {

    /**
     * Picked cover; stays null until chooseImage delivers a file.
     */
    private var mFile: File? = null

    private var mThumb: AppCompatImageView? = null
    private var mTitle: AppCompatEditText? = null
    private var mSummary: AppCompatEditText? = null

    /**
     * Stays null if the categories never load, and next then sends a null "type" extra.
     */
    private var type: Live.Type? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_live_start)

        mThumb = findViewById(R.id.thumb)
        mTitle = findViewById(R.id.title)
        mSummary = findViewById(R.id.summary)

        Api.getService().getLiveCategories()
                .enqueue(object : SafeApiListCallback<Live.Type>(this) {
                    override fun onDataList(types: MutableList<Live.Type>, message: String) {
                        val spinner = findViewById<AppCompatSpinner>(R.id.category_spinner)
                        // The names keep the order of types, so a spinner position indexes types
                        // directly.
                        spinner.adapter = TextSpinnerAdapter(this@LiveStartActivity, types.map { it.name }.toTypedArray())

                        findViewById<AppCompatSpinner>(R.id.category_spinner).visibility = View.VISIBLE
                        findViewById<AppCompatSpinner>(R.id.category_spinner)
                                .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }

                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                type = types[position]
                            }

                        }
                        // Sets the first category at once so type is filled without waiting for
                        // the listener; this assumes the list is not empty.
                        type = types[0]
                    }

                    // On an empty list or an error, the spinner is never made visible and type
                    // stays null.
                    override fun onEmptyList(message: String) {
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                    }
                })
    }

    fun chooseImage(view: View) {
        ImageChooseDialog.show(this, object : SingleCallback {
            override fun onGet(id: String, uri: Uri, file: File) {
                mFile = file

                // Only the thumbnail is shown here; the file is read later by next.
                GlideHelper.thumb(this@LiveStartActivity, file, mThumb)
            }

            override fun onCancel(id: String) {
            }
        })
    }

    fun next(view: View) {
        // A local copy lets the null check smart-cast the mutable field.
        val file = mFile

        // Also rejects a file that was deleted after it was picked.
        if (null == file || !file.exists()) {
            ToastCenter.with(this)
                    .text(R.string.toast_cover_empty)
                    .showShort()
            return
        }

        // mTitle!! relies on onCreate having found the views.
        val title = mTitle!!.text.toString()
        if (TextUtils.isEmpty(title)) {
            ToastCenter.with(this)
                    .text(R.string.toast_name_empty)
                    .showShort()
            return
        }
        val summary = mSummary!!.text.toString()
        if (TextUtils.isEmpty(summary)) {
            ToastCenter.with(this).text(R.string.toast_introduction_empty)
                    .showShort()
            return
        }
        val intent = Intent(this, PushConfigActivity::class.java)
        // Sends the path as a String rather than the File.
        intent.putExtra("file", file.absolutePath)
        intent.putExtra("title", title)
        intent.putExtra("summary", summary)
        intent.putExtra("type", type?.cclive_type)

        startActivity(intent)

        // Finishing removes this form from the back stack, so Back from the next screen does not
        // return to it.
        finish()
    }
}
