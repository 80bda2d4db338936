/*
 * A dialog fragment that loads groups with a Retrofit call, lists them and lets the user pick one,
 * which it reports to an OnGroupListener when OK is pressed. Callers chain newInstance with
 * withListCall, and optionally withCreateCall, except and listenBy, before showing it.
 * onViewCreated builds the adapter and enqueues the list call with a GroupListCallback. That
 * callback fills the adapter and starts singleSelection, and row clicks reach the selection
 * through event.
 */
package com.zenranix.teacher.phone.fragment.group

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenranix.teacher.phone.R
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.selection.SingleSelection
import com.github.ixretro.starter.fragment.BaseDialogFragment
import com.wellero.base.model.Group
import com.wellero.base.model.Return

import retrofit2.Call

class GroupChooseFragment : BaseDialogFragment() {

    companion object {
        fun newInstance() = GroupChooseFragment()
    }

    /**
     * A Retrofit Call runs only once, so each dialog instance needs its own fresh call. It is
     * enqueued in loadGroups.
     */
    private var listCall : Call<Return<List<Group>>>? = null
    private var createCall : Call<Return<Group>> ? = null
    internal var listener : OnGroupListener? = null
    /**
     * This stays null until GroupListCallback.onDataList runs, so an OK press before the list
     * loads reports nothing.
     */
    var singleSelection : SingleSelection? = null;
    internal var adapter : DataBindingAdapter? = null
    /**
     * The value -1 means no group is excluded, because the callback filters only when this is zero
     * or more.
     */
    internal var except : Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A dialog that the system recreates has lost the calls and the listener that its opener
        // handed it, so it closes.
        if (null == listCall && savedInstanceState != null) {
            dismiss()
            return null
        }
        return inflater.inflate(R.layout.fragment_group, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // withListCall must run before the view is created, or the dialog fails here.
        if (null == listCall) {
            throw IllegalStateException("No group call is set")
        }
        adapter = DataBindingAdapter(context)
        view.findViewById<RecyclerView>(R.id.group_rv).adapter = adapter!!
        loadGroups()
    }

    private fun loadGroups () {
        listCall?.enqueue(GroupListCallback(this, this))
    }

    fun withListCall (call : Call<Return<List<Group>>>) : GroupChooseFragment {
        listCall = call
        return this
    }

    fun withCreateCall (call : Call<Return<Group>>) : GroupChooseFragment {
        createCall = call
        return this
    }

    fun except (groupId : Int) : GroupChooseFragment {
        except = groupId
        return this
    }

    fun except (group : Group) : GroupChooseFragment {
        return except(group.group_id)
    }

    fun listenBy (listener : OnGroupListener) : GroupChooseFragment {
        this.listener = listener
        return this
    }

    /**
     * GroupConverter hands this shared event to every row, so a click on any row selects that
     * row's group.
     */
    val event = GroupChooseFragmentEvent(this)

    override fun onApplyDialogOptions(builder: AlertDialog.Builder) {
        builder.setTitle(R.string.title_dialog_move_to)
        builder.setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // The listener is called only when a selection exists and holds a Group. Otherwise
                // OK just closes the dialog.
                singleSelection?.let {
                    val group : Group? = it.selectedData as Group?
                    group?.let {
                        listener?.onGroupSelected(group)
                    }
                }
            }
        })
        builder.setNegativeButton(android.R.string.cancel, null)
        // The neutral button is added only when withCreateCall was given a call.
        createCall?.let {
            builder.setNeutralButton(R.string.text_new_folder, NewFolderClickListener())
        }
    }

    interface OnGroupListener {
        fun onGroupSelected (group : Group)
    }
}
