/*
 * Screen for choosing who can see a live session. A radio group offers public, private or partial.
 * Partial reveals a list of visibility entries loaded from the API for multiple selection. The
 * radio listener and the selection listener both edit the shared ids list. The finish menu item
 * returns that list as the "ids" extra, or cancels when it is empty.
 */
package com.aldezo.live.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup

import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.LayoutImpl
import com.github.ixretro.adapter.selection.MultipleSelection
import com.github.ixretro.starter.activity.ToolbarActivity
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Visibility
import com.aldezo.live.R
import com.aldezo.live.adapter.holder.ClickEvent
import com.aldezo.live.adapter.holder.VisibilityDelegate

class LiveVisibilityActivity : ToolbarActivity() {
    private lateinit var adapter: DataBindingAdapter
    private var selection: MultipleSelection? = null
    /**
     * Public and private clear any list selection first, then reduce ids to the single fixed
     * entry; partial empties ids so that only list picks made afterwards are counted.
     */
    private val checkedListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.visibility = if (checkedId == R.id.visibilityPartly) {
            View.VISIBLE
        } else {
            View.GONE
        }
        when(checkedId) {
            R.id.visibilityPublic -> {
                selection?.unSelectAll()
                ids.clear()
                ids.add(Visibility.getPublic(this))
            }
            R.id.visibilityPrivate -> {
                selection?.unSelectAll()
                ids.clear()
                ids.add(Visibility.getPrivate(this))
            }
            R.id.visibilityPartly -> {
                ids.clear()
            }
        }
    }

    /**
     * Ordered list of chosen entries, written by both listeners and read only when finishing.
     */
    private val ids = arrayListOf<Visibility>()

    private val clickEvent = object : ClickEvent<Visibility> {
        override fun onClick(v: View, item: Visibility) {
            // Rows exist only after onDataList, which assigns selection right after adding them,
            // so selection is set before any row can be clicked.
            selection!!.select(item)
        }
    }

    private val selectListener = object : MultipleSelection.OnSelectChangeListener {
        override fun onSelect(layout: LayoutImpl<*>, isAllSelected: Boolean, selectedCount: Int) {
            // The layout's source is the Visibility handed to VisibilityDelegate by the converter
            // below, so the cast holds for these rows.
            val visibility = layout.source as Visibility
            ids.add(visibility)
        }

        override fun onUnSelect(layout: LayoutImpl<*>, isNothingSelected: Boolean, selectedCount: Int) {
            val visibility = layout.source as Visibility
            ids.remove(visibility)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_visibility)

        findViewById<RadioGroup>(R.id.visibilityRg).setOnCheckedChangeListener(checkedListener)

        adapter = DataBindingAdapter(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        val admin = AccountManager.getInstance().admin
        // Entries are requested for the current admin's id.
        Api.getService().getVisibility(admin.admin_id).enqueue(object : SafeApiListCallback<Visibility>(this) {
            override fun onDataList(ts: MutableList<Visibility>, message: String?) {
                // Drops the first two entries: 5 results show indices 2 to 4 as three rows, 2
                // results show none, and fewer than 2 make subList throw.
                adapter.addAll(ts.subList(2, ts.size), object : Converter<Visibility, VisibilityDelegate> {
                    override fun convert(data: Visibility?, adapter: DataBindingAdapter): VisibilityDelegate {
                        return VisibilityDelegate(data!!, clickEvent)
                    }
                }).autoNotify()

                // Selection tracking starts only after the rows are added, and its listener keeps
                // ids in step with the list.
                selection = adapter.multipleSelection().listenBy(selectListener).start()

            }

            override fun onEmptyList(message: String?) {
            }

            override fun onError(errorCode: Int, errorMsg: String) {
            }

        })

        // The listener was attached earlier, so this check fires it and ids starts out holding the
        // public entry.
        findViewById<RadioGroup>(R.id.visibilityRg).check(R.id.visibilityPublic)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_finish, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.finish) {
            // Empty happens, for example, when partial is chosen and nothing is picked.
            if (ids.isEmpty()) {
                setResult(Activity.RESULT_CANCELED)
            } else {
                val data = Intent()
                // Passing ids as a parcelable list requires Visibility to be Parcelable.
                data.putParcelableArrayListExtra("ids", ids)
                setResult(Activity.RESULT_OK, data)
            }

            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
    }
}
