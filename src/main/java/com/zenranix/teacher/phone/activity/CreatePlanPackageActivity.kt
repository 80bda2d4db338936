/*
 * Builds the form for creating a plan package and submits it. Categories are fetched once in
 * onCreate into filters, and the category picker uses that list; the cover picker asks for storage
 * permission first and then keeps the chosen file in coverFile. The pay-mode switch turns price
 * editing on and off. next() checks every field in order, stopping at the first failure with a
 * toast, then uploads everything and on success opens the management screen for the new package
 * and closes this one.
 */
package com.zenranix.teacher.phone.activity

import android.Manifest
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.SwitchCompat
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.widget.ProgressingDialog
import com.github.ixretro.permission.Callback
import com.github.ixretro.permission.PH
import com.github.ixretro.picker.SingleCallback
import com.github.ixretro.selector.Path
import com.github.ixretro.selector.Selector
import com.github.ixretro.starter.activity.ToolbarActivity
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.CloudPlan
import com.wellero.base.model.Filter
import com.wellero.base.model.FilterGroup
import com.wellero.base.utils.GlideHelper
import com.wellero.base.widget.ImageChooseDialog
import com.nulldreams.notify.toast.ToastCenter
import java.io.File

class CreatePlanPackageActivity : ToolbarActivity() {

    /**
     * Set only by the image chooser; next() also requires the file to still exist on disk.
     */
    private var coverFile: File? = null
    /**
     * Assigned together with the category_value text in changeCategory, so a non-empty label
     * implies this is set.
     */
    private var category: Filter? = null
    private var lastPrice: String? = null

    /**
     * Stays null until the category request succeeds; while null the category picker does nothing.
     */
    private var filters: Array<Filter>? = null

    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.cover_layout -> {
                    changeCover(v)
                }
                R.id.category_layout -> {
                    changeCategory(v)
                }
                R.id.next_btn -> {
                    next()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_plan_package)

        findViewById<RelativeLayout>(R.id.cover_layout).setOnClickListener(clickListener)
        findViewById<RelativeLayout>(R.id.category_layout).setOnClickListener(clickListener)
        findViewById<AppCompatTextView>(R.id.next_btn).setOnClickListener(clickListener)

        // Runs asynchronously, so a tap on the category row before it returns is ignored by the
        // null check in changeCategory.
        Api.getService().localCategories.enqueue(object : SafeApiCallback<FilterGroup>(this) {
            override fun onResult(t: FilterGroup, message: String?) {
                filters = t.items
            }

            // On failure filters stays null, so the category picker never opens during this
            // screen's life.
            override fun onError(errorCode: Int, errorMsg: String) {

            }
        })

        // A free package keeps the last entered price so it can be restored when switched back to paid
        findViewById<SwitchCompat>(R.id.pay_mode).setOnCheckedChangeListener { buttonView, isChecked ->
            findViewById<AppCompatEditText>(R.id.price).isEnabled = isChecked
            if (isChecked) {
                findViewById<AppCompatEditText>(R.id.price).setText(lastPrice)
            } else {
                lastPrice = findViewById<AppCompatEditText>(R.id.price).text.toString()
                findViewById<AppCompatEditText>(R.id.price).setText("0")
            }
        }
    }

    /**
     * Cover selection starts only after storage permission is granted; if it is denied, nothing
     * changes.
     */
    fun changeCover(v: View) {
        PH.ask(Manifest.permission.READ_EXTERNAL_STORAGE).go(this, object : Callback {
            override fun onDenied(permission: String) {
            }

            override fun onGranted(permissions: MutableList<String>) {
                ImageChooseDialog.show(CreatePlanPackageActivity@ this@CreatePlanPackageActivity, object : SingleCallback {
                    override fun onCancel(id: String) {
                    }

                    // Keeps the file for upload and shows a thumbnail of it in the cover view.
                    override fun onGet(id: String, uri: Uri, file: File) {
                        coverFile = file
                        GlideHelper.thumb(this@CreatePlanPackageActivity, file, findViewById<AppCompatImageView>(R.id.cover))
                    }

                })
            }

        })
    }

    /**
     * Shows filter names in a single-choice dialog, with the current category pre-selected if
     * there is one.
     */
    fun changeCategory(v: View) {
        if (filters == null) {
            return
        }
        // Reads each filter's name through its getName accessor.
        val names = Selector.selector(Filter::class.java, filters).extractAll(Path.with(Filter::class.java, String::class.java).methodWith("getName"))
        val oldNames = arrayOfNulls<String>(names.size)
        val charSequenceNames: kotlin.Array<CharSequence?> = names.toArray(oldNames) as kotlin.Array<CharSequence?>
        var checkedItem = -1
        if (category != null) {
            // indexOf gives -1 when the name is missing, so no item is checked. For example, with
            // names [A, B, C] and category B, item 1 is pre-selected.
            checkedItem = names.indexOf(category!!.name)
        }
        // The tapped index is used directly on filters, so it relies on names following the order
        // of filters. Picking an item stores it, shows its name and closes the dialog.
        AlertDialog.Builder(this).setSingleChoiceItems(charSequenceNames, checkedItem, { dialog: DialogInterface, which: Int ->
            category = filters!![which]
            findViewById<AppCompatTextView>(R.id.category_value).text = category!!.name

            dialog.dismiss()
        }).show()
    }

    /**
     * The checks run in a fixed order: name, cover, category, price, introduction. Only the first
     * failing field is reported.
     */
    fun next() {
        val name = findViewById<AppCompatEditText>(R.id.name).text.toString()
        if (TextUtils.isEmpty(name)) {
            ToastCenter.with(this).text(R.string.toast_name_empty).showShort()
            return
        }

        if (coverFile == null || !coverFile!!.exists()) {
            ToastCenter.with(this).text(R.string.toast_cover_empty).showShort()
            return
        }

        // Checks the displayed label instead of category; the category!! at the upload call
        // depends on this label being filled only by the picker.
        if (TextUtils.isEmpty(findViewById<AppCompatTextView>(R.id.category_value).text.toString())) {
            ToastCenter.with(this).text(R.string.toast_category_empty).showShort()
            return
        }

        val price = findViewById<AppCompatEditText>(R.id.price).text.toString()

        // An empty price is rejected only in paid mode; in free mode the switch has already set
        // the field to "0".
        if (findViewById<SwitchCompat>(R.id.pay_mode).isChecked && TextUtils.isEmpty(price)) {
            ToastCenter.with(this).text(R.string.toast_price_empty).showShort()
            return
        }

        val introduction = findViewById<AppCompatEditText>(R.id.introduction).text.toString()
        if (TextUtils.isEmpty(introduction)) {
            ToastCenter.with(this).text(R.string.toast_introduction_empty).showShort()
            return
        }

        // The dialog is dismissed in onResponse, whether the call succeeds or fails.
        val dialog = ProgressingDialog.show(this, false)
        // The account manager supplies the admin id; the price is sent as the raw text from the
        // field.
        Api.createCloudPlanPackage(name, category!!.category_id, coverFile,
                price, AccountManager.getInstance().admin.admin_id, introduction)
                .enqueue(object : SafeApiCallback<CloudPlan>(this) {
                    override fun onError(errorCode: Int, errorMsg: String) {
                        ToastCenter.with(this@CreatePlanPackageActivity).text(errorMsg).showShort()
                    }

                    override fun onResponse() {
                        dialog.dismiss()
                    }

                    // Finishing after navigation means Back from the management screen does not
                    // return to this form.
                    override fun onResult(t: CloudPlan, message: String?) {
                        ManagePlanPackageActivity.navToMe(this@CreatePlanPackageActivity, t)
                        this@CreatePlanPackageActivity.finish()
                    }

                })
    }
}
