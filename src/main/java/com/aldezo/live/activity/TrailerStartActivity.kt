/*
 * Collects the settings for a scheduled live session (title, cover image, category, start time,
 * summary, visible members and an optional password) through dialogs opened from rows of the
 * layout, then sends them as one JSON payload. Each click handler writes the chosen value back
 * into the tapped KeyValueLayout row, and some also fill fields (imagePath, type, visibilityIds)
 * that are read only at submit time. Submitting starts from the menu action: next() uploads a
 * newly picked cover if there is one, then createOrUpdateTrailer validates the rows and posts the
 * payload, closing the screen on success. A Live passed in the intent supplies the id sent with
 * the request and lets the cover be omitted.
 */
package com.aldezo.live.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.SwitchCompat
import android.text.InputType
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import android.widget.Toast
import com.github.ixretro.picker.SingleCallback
import com.github.ixretro.safr.Callback
import com.github.ixretro.safr.SAFR
import com.github.ixretro.starter.activity.ToolbarActivity
import com.github.ixretro.starter.widget.RatioImageView
import com.google.gson.JsonObject
import com.wellero.base.api.Api
import com.wellero.base.impl.ApiCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Live
import com.wellero.base.model.Visibility
import com.wellero.base.utils.GlideHelper
import com.wellero.base.widget.ImageChooseDialog
import com.wellero.base.widget.InputDialog
import com.wellero.base.widget.KeyValueLayout
import com.aldezo.live.R
import com.aldezo.live.fragment.DoubleRvDialogFragment
import java.io.File
import java.util.ArrayList
import java.util.Calendar

class TrailerStartActivity : ToolbarActivity() {

    /**
     * Read from the "live" extra; when non-null, next() accepts a missing new cover and the
     * request carries its cc_id, otherwise an empty id is sent.
     */
    private var live: Live? = null

    /**
     * Absolute path of the locally picked cover; a non-empty value makes next() upload it before
     * building the request.
     */
    private var imagePath: String? = null

    /**
     * Starts with only the public entry, so a submit without picking members still sends a
     * non-empty tosee list; onClickSelectMembers replaces the whole contents.
     */
    private lateinit var visibilityIds: ArrayList<Visibility>

    /**
     * Second-level category from the category dialog; while null, cclive_type is left out of the
     * payload.
     */
    private var type: Live.Type? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_trailer_start)

        // Must be set here, before any click handler or submit reads this lateinit list.
        visibilityIds = arrayListOf(Visibility.getPublic(this))

        live = intent.getParcelableExtra("live")
        if (live != null) {
            title = live!!.title
        }

        // Hides the price row with GONE while the switch is off, so the row takes no space.
        findViewById<SwitchCompat>(R.id.trailer_pay_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            findViewById<KeyValueLayout>(R.id.trailer_price).visibility = if (isChecked)View.VISIBLE else View.GONE
        }

        // This switch's checked state is also read at submit time to decide whether the password
        // row must be filled.
        findViewById<SwitchCompat>(R.id.trailer_pwd_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            findViewById<KeyValueLayout>(R.id.trailer_pwd).visibility = if (isChecked)View.VISIBLE else View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_trailer_start, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The menu action is the only entry point to the submit chain.
            R.id.trailer_start_finish -> {
                next()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Picking only previews the image and records its path; the upload waits for next(), and a
     * cancelled pick leaves any earlier choice in place.
     */
    fun onGetImage(view: View) {
        val o = object : SingleCallback{
            override fun onGet(from: String, uri: Uri, file: File) {
                imagePath = file.absolutePath
                GlideHelper.thumb(findViewById<RatioImageView>(R.id.trailer_cover), imagePath)
            }

            override fun onCancel(from: String) {

            }
        }
        ImageChooseDialog.show(this, o)
    }

    fun onClickTrailerTitle(view: View) {
        val kvl = view as KeyValueLayout
        // A commit updates both the row and the toolbar title, so they show the same text.
        InputDialog.show(this, kvl.getKey(), kvl.getValue(), kvl.getKey(), InputType.TYPE_CLASS_TEXT, object : InputDialog.OnInputListener{
            override fun onInputCommit(sequence: CharSequence?) {
                kvl.setValue(sequence.toString())
                title = sequence.toString()
            }

        })
    }

    fun onClickCategory(view: View) {
        val kvl = view as KeyValueLayout
        val dialog = DoubleRvDialogFragment.newInstance(object : DoubleRvDialogFragment.TypeSelectListener{
            override fun onSelect(type1: Live.Type, type2: Live.Type) {
                // The row shows both names, e.g. "A - B", but only the second-level type is kept
                // for the payload.
                kvl.setValue("${type1.name} - ${type2.name}")
                type = type2
            }

        })

        dialog.show(supportFragmentManager, DoubleRvDialogFragment::class.java.simpleName)
    }

    fun onClickTime(view: View) {
        showDatePicker(view as KeyValueLayout)
    }

    /**
     * Date and time are picked in sequence on one Calendar that starts at the current moment; the
     * row is written only after both pickers are confirmed.
     */
    private fun showDatePicker(kvl: KeyValueLayout) {
        val cal = Calendar.getInstance()
        DatePickerDialog(this, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                // The zero-based month from the picker matches Calendar's own numbering, so it is
                // passed through unchanged; hour and minute keep their current values until the
                // time picker sets them.
                cal.set(year, monthOfYear, dayOfMonth)
                showTimePicker(kvl, cal)
            }
        }, cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH]).show()
    }

    private fun showTimePicker(kvl: KeyValueLayout, newCalendar: Calendar) {
        TimePickerDialog(this, object : TimePickerDialog.OnTimeSetListener{
            override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
                newCalendar[Calendar.HOUR_OF_DAY] = hourOfDay
                newCalendar[Calendar.MINUTE] = minute
                // This formatted text is later sent verbatim as start_time, so its pattern must be
                // one the request accepts.
                kvl.setValue(Live.DATE_FORMATER.format(newCalendar.time))
            }
        }, newCalendar[Calendar.HOUR_OF_DAY], newCalendar[Calendar.MINUTE], true).show()
    }

    fun onClickSelectMembers(view: View) {
        val kvl = view as KeyValueLayout

        // The result arrives through the callback instead of onActivityResult; any result other
        // than RESULT_OK leaves the current selection untouched.
        SAFR.newInstance().byClass(LiveVisibilityActivity::class.java)
                .startActivityForResult(this, 100, object : Callback{
                    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        if (resultCode == Activity.RESULT_OK) {
                            val visibilities = data!!.getParcelableArrayListExtra<Visibility>("ids")
                            // Clearing before adding replaces the selection rather than appending
                            // duplicates to the default public entry.
                            visibilityIds.clear()
                            visibilityIds.addAll(visibilities)
                            val builder = StringBuilder()
                            // Titles are joined with commas and no spaces; two entries titled "A"
                            // and "B" display as "A,B".
                            visibilities.forEachIndexed { index, visibility ->
                                if (index > 0) {
                                    builder.append(',')
                                }
                                builder.append(visibility.title)
                            }
                            kvl.setValue(builder.toString())
                        }
                    }
                })

    }

    fun onClickSummary(view: View) {
        val kvl = view as KeyValueLayout
        InputDialog.show(this, kvl.getKey(), kvl.getValue(), kvl.getKey(),
                InputType.TYPE_CLASS_TEXT, object : InputDialog.OnInputListener{
            override fun onInputCommit(sequence: CharSequence?) {
                // Unlike the title handler, this sets only the row text.
                kvl.setValue(sequence!!.toString())
            }

        })
    }

    fun onClickPrice(view: View) {
        val kvl = view as KeyValueLayout
        InputDialog.show(this, kvl.getKey(), kvl.getValue(), kvl.getKey(),
                InputType.TYPE_CLASS_NUMBER, object : InputDialog.OnInputListener{
            override fun onInputCommit(sequence: CharSequence?) {

            }
        })
    }

    fun onClickPwd(view: View) {
        val kvl = view as KeyValueLayout
        // A visible-password input type, so the typed password stays readable in the dialog.
        InputDialog.show(this, kvl.getKey(), kvl.getValue(), kvl.getKey(),
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, object : InputDialog.OnInputListener{
            override fun onInputCommit(sequence: CharSequence?) {
                kvl.setValue(sequence!!.toString())
            }
        })
    }

    /**
     * A picked cover must be uploaded first because the request needs its returned URL; without a
     * picked cover, only editing an existing Live may continue.
     */
    private fun next() {
        if (!TextUtils.isEmpty(imagePath)) {
            Api.uploadImage(File(imagePath)).enqueue(object : ApiCallback<String>() {
                override fun onResult(t: String, message: String?) {
                    // The string returned by the upload is used as pic_url.
                    createOrUpdateTrailer(t)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    Toast.makeText(this@TrailerStartActivity, errorMsg, Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            if (live == null) {
                Toast.makeText(this, R.string.toast_trailer_need_picture, Toast.LENGTH_SHORT).show()
                return
            }

            // An existing Live without a newly picked cover sends an empty pic_url.
            createOrUpdateTrailer("")
        }
    }

    private fun createOrUpdateTrailer(pic_url: String) {
        // Checks run in this order: title, summary, start time, then password; the first empty
        // value shows a toast and returns before any request is sent.
        val title = findViewById<KeyValueLayout>(R.id.trailer_title).getValue().toString()
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, R.string.toast_trailer_title_empty, Toast.LENGTH_SHORT).show()
            return
        }

        val summary = findViewById<KeyValueLayout>(R.id.trailer_summary).getValue().toString()
        if (TextUtils.isEmpty(summary)) {
            Toast.makeText(this, R.string.toast_trailer_summary_empty, Toast.LENGTH_SHORT).show()
            return
        }

        val startTime = findViewById<KeyValueLayout>(R.id.trailer_start_time).getValue().toString()
        if (TextUtils.isEmpty(startTime)) {
            Toast.makeText(this, R.string.toast_trailer_start_time, Toast.LENGTH_SHORT).show()
            return
        }

        // The return inside apply is a non-local return from the inline lambda, so an empty
        // password ends createOrUpdateTrailer itself.
        val pwd =if (findViewById<SwitchCompat>(R.id.trailer_pwd_switch).isChecked) {
            findViewById<KeyValueLayout>(R.id.trailer_pwd).getValue().toString().apply {
                if (TextUtils.isEmpty(this)) {
                    Toast.makeText(this@TrailerStartActivity, R.string.toast_trailer_empty_pwd, Toast.LENGTH_SHORT).show()
                    return
                }
            }
        } else {
            ""
        }

        val liveJson = JsonObject()
        liveJson.addProperty("title", title)
        liveJson.addProperty("description", summary)
        liveJson.addProperty("pic_url", pic_url)
        // Fixed values: phone playback and is_sideways set to 0.
        liveJson.addProperty("play_type", "phone")
        liveJson.addProperty("is_sideways", 0)
        type?.let {
            liveJson.addProperty("cclive_type", it.cclive_type)
        }

        // Ids are joined like the displayed titles; entries with ids 3 and 7 give "3,7".
        val tosee = StringBuilder().apply {
            visibilityIds.forEachIndexed { index, visibility ->
                if (index > 0) {
                    append(',')
                }
                append(visibility.id)
            }
        }.toString()
        liveJson.addProperty("tosee", tosee)

        // When the password switch is off, an empty string is sent.
        liveJson.addProperty("playpass", pwd)
        liveJson.addProperty("user_id", AccountManager.getInstance().admin.admin_id)
        liveJson.addProperty("start_time", startTime)


        // The cc_id of the passed Live, or an empty string for a new trailer, picks the target of
        // the request.
        Api.getService().createTrailer(if (live != null) live!!.cc_id else "", liveJson.toString()).enqueue(object : ApiCallback<Any>(){
            override fun onResult(t: Any, message: String?) {
                // On success the server's message is shown and the screen closes; on error the
                // screen stays open, so the user can retry.
                Toast.makeText(this@TrailerStartActivity, message, Toast.LENGTH_SHORT).show()
                finish()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                Toast.makeText(this@TrailerStartActivity, errorMsg, Toast.LENGTH_SHORT).show()
            }
        })

    }

    private fun showLive(live: Live) {
    }

    companion object {
        private val TAG = TrailerStartActivity::class.java.simpleName
    }
}
