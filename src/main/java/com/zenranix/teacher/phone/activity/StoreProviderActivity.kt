/*
 * Lets the user pick images or videos from one of their groups and hands the chosen ids back to
 * the caller as a single string. A caller goes through getImageIds or getVideos, which start this
 * screen for a result with request code 200 and later pass the "ids" extra to the Callback. In
 * onCreate the "type" extra picks an image or video presenter, which sets the grid span count and
 * does the loading and selection. The group list is then fetched from the server and put into the
 * spinner. Picking a group resets the page to 0 and loads it, and each scroll to the bottom loads
 * the next page.
 */
package com.zenranix.teacher.phone.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration
import com.zenranix.teacher.phone.adapter.lookup.FooterLookup
import com.zenranix.teacher.phone.mvp.StoreProviderPresenter
import com.zenranix.teacher.phone.mvp.StoreProviderViewImpl
import com.github.ixretro.safr.ExtraBuilder
import com.github.ixretro.safr.SAFR
import com.github.ixretro.starter.activity.ToolbarActivity
import com.github.ixretro.starter.widget.OnScrollBottomListener
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Group
import com.wellero.base.model.Return

import kotlinx.android.synthetic.main.activity_store_provider.*

import retrofit2.Call

class StoreProviderActivity : ToolbarActivity() , StoreProviderViewImpl {

    interface Callback {
        fun onSelected(ids : String)
    }

    companion object {

        // type 10: images, type 20: videos
        fun getImageIds (context: Context, isPublic: Boolean = false, callback: StoreProviderActivity.Callback) {
            getIds(context, Group.TYPE_IMAGE, isPublic, callback)
        }
        fun getVideos (context: Context, isPublic: Boolean = false, callback: StoreProviderActivity.Callback) {
            getIds(context, Group.TYPE_VIDEO, isPublic, callback)
        }

        /**
         * Packs the type and the public flag as the "type" and "isShare" extras that onCreate
         * reads back. The callback fires only for request 200 with RESULT_OK, so a cancelled pick
         * never reaches it.
         */
        private fun getIds (context: Context, type : Int, isPublic: Boolean, callback: StoreProviderActivity.Callback) {
            SAFR.newInstance().byClass(StoreProviderActivity::class.java)
                    .extras(object : ExtraBuilder {
                        override fun onExtras(bundle: Bundle) {
                            bundle.putInt("type", type)
                            bundle.putBoolean("isShare", isPublic)
                        }
                    })
                    .startActivityForResult(context, 200, object : com.github.ixretro.safr.Callback {
                        override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
                            if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
                                val ids = data!!.getStringExtra("ids")
                                callback.onSelected(ids)
                            }
                        }
                    })
        }
    }

    /**
     * Backs the group spinner: each row shows a group's name and its number, and the item id is
     * the group's group_id.
     */
    inner class GroupAdapter(private val groups : List<Group>) : BaseAdapter() {

        override fun getCount(): Int {
            return groups.size
        }

        override fun getItem(p0: Int): Group {
            return groups[p0]
        }

        override fun getItemId(p0: Int): Long {
            return getItem(p0).group_id.toLong()
        }

        override fun getView(position: Int, covertView: View?, parent: ViewGroup): View {

            val group = getItem(position)

            // Reuses the recycled row when one is given, so a call only rebinds the two text
            // views.
            val view : View = covertView ?: LayoutInflater.from(parent.context).inflate(R.layout.layout_group_for_spinner, null)
            val nameTv = view.findViewById<AppCompatTextView>(R.id.name_tv)
            val sumTv = view.findViewById<AppCompatTextView>(R.id.summary)
            nameTv.text = group.name
            sumTv.text = group.number.toString()

            return view
        }
    }

    /**
     * lateinit, so touching it before onCreate assigns it throws; the star projection leaves the
     * resource type to the concrete presenter.
     */
    private lateinit var presenter : StoreProviderPresenter<*>

    /**
     * Stays null until the group request returns a non-empty list; the spinner reads it only after
     * it has been set as the spinner's adapter.
     */
    private var groupAdapter : StoreProviderActivity.GroupAdapter? = null
    private lateinit var adapter : MyOneAdapter
    /**
     * Current group, set only from a spinner selection; loadData needs it to be non-null.
     */
    private var group : Group? = null
    /**
     * Zero-based page passed to the presenter; it is reset to 0 on a new group and raised by one
     * at each scroll to the bottom.
     */
    private var page = 0
    /**
     * Resource type, 10 until read from the intent; getGroupCall also sends it to the server.
     */
    private var type = Group.TYPE_IMAGE

    /**
     * An Android spinner reports an initial selection once it has items, so setting the adapter
     * also drives the first load. Each switch of group retitles the screen and restarts at page 0.
     */
    private val groupListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
            group = groupAdapter!!.getItem(p2)
            title = group!!.name
            page = 0
            loadData()
        }

        override fun onNothingSelected(p0: AdapterView<*>?) {

        }

    }

    private val clickListener = View.OnClickListener {
        when(it.id) {
            R.id.manageBtn -> presenter.showManage()
        }
    }

    private val bottomListener = object : OnScrollBottomListener() {

        override fun onScrollBottom(recyclerView: RecyclerView?, newState: Int) {
            // Skips while a page is still loading, so repeated bottom events do not ask for the
            // same next page twice.
            if (adapter().isLoading) {
                return
            }

            // For example, after page 0 of a group, reaching the bottom requests page 1, and the
            // next time page 2.
            page++
            loadData()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_provider)


        // Must be assigned before anything calls adapter(), which returns this lateinit field.
        adapter = MyOneAdapter(context())

        recyclerView().adapter = adapter
        recyclerView().addItemDecoration(GridSpaceDecoration(context(), R.dimen.margin_4))

        // Attached before the groups arrive, so the spinner's first selection is not missed.
        spinner.onItemSelectedListener = groupListener

        type = intent.getIntExtra("type", Group.TYPE_IMAGE)
        val isShare = intent.getBooleanExtra("isShare", false)

        // Any type other than 20 falls back to images; for example, a missing extra gives 10 and
        // so the image presenter.
        presenter = when (type) {
            Group.TYPE_IMAGE -> StoreProviderPresenter.ImgPresenter(this)
            Group.TYPE_VIDEO -> StoreProviderPresenter.VdoPresenter(this)
            else -> StoreProviderPresenter.ImgPresenter(this)
        }

        (recyclerView().layoutManager as GridLayoutManager).apply {
            // The cast requires the list in the layout to already use a GridLayoutManager. Its
            // span count comes from the presenter, and FooterLookup is built around this manager.
            spanCount = presenter.getSpanCount()
            spanSizeLookup = FooterLookup(this)
        }

        recyclerView().addOnScrollListener(bottomListener)

        // Runs before any load, since loads only begin after the asynchronous group request fills
        // the spinner.
        presenter.start()

        // An error and an empty list both end in the quit dialog, so the screen never stays open
        // without a group.
        getGroupCall(isShare).enqueue(object : SafeApiListCallback<Group>(this) {
            override fun onDataList(ts: List<Group>, message: String?) {
                groupAdapter = GroupAdapter(ts)
                spinner.adapter = groupAdapter
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showQuitDialog()
            }

            override fun onEmptyList(message: String?) {
                showQuitDialog()
            }

            // Without groups there is nothing to pick from, so the screen closes once the dialog is gone
            private fun showQuitDialog() {
                // OK, Cancel, back and an outside tap all dismiss the dialog, so every path ends
                // in finish.
                AlertDialog.Builder(this@StoreProviderActivity)
                        .setOnDismissListener(object : DialogInterface.OnDismissListener {
                            override fun onDismiss(dialogInterface: DialogInterface?) {
                                finish()
                            }
                        })
                        .setMessage(R.string.text_dialog_empty_group)
                        .setPositiveButton(android.R.string.ok, null)
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
            }
        })

        // Shows zero selected until setCount reports a new number.
        countTv.text = getString(R.string.text_already_selected, 0)
        manageBtn.setOnClickListener(clickListener)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_finish, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A null or empty id string returns RESULT_CANCELED, which getIds ignores. Otherwise the
        // string goes back as the "ids" extra.
        return if (item.itemId == R.id.finish) {
            var ids = presenter.getSelectedIds()
            if (TextUtils.isEmpty(ids)) {
                setResult(Activity.RESULT_CANCELED)
            } else {
                val data = Intent()
                data.putExtra("ids", ids)
                setResult(Activity.RESULT_OK, data)
            }
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.stop()

        // Detaches the scroll listener that was added in onCreate.
        recyclerView().removeOnScrollListener(bottomListener)
    }

    private fun getGroupCall(isPublic : Boolean) : Call<Return<List<Group>>> {
        val admin = AccountManager.getInstance().getAdmin()
        // Reads the type field, so onCreate must set it from the intent before calling this, as it
        // does.
        return if (isPublic) {
            Api.getService().groupsOfSchool(admin.admin_id, type, 0, Int.MAX_VALUE)
        } else {
            Api.getService().getGroups(admin.admin_id, type)
        }
    }

    private fun loadData () {
        // Uses the current group and page, so callers set both first; group is non-null only after
        // a spinner selection.
        presenter.loadResources(group!!, page)
    }

    override fun adapter(): MyOneAdapter {
        return adapter
    }

    override fun context(): Context {
        return this
    }

    override fun recyclerView(): RecyclerView {
        // Looks the list up again on every call instead of caching it.
        return findViewById(R.id.recycler_view) as RecyclerView
    }

    override fun setCount(count: Int) {
        // Refreshes the "already selected" label with the given count.
        countTv.text = getString(R.string.text_already_selected, count)
    }

    override fun getFM(): FragmentManager {
        return supportFragmentManager
    }

}
