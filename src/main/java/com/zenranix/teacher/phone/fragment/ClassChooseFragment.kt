/*
 * Shows a dialog where the user picks one class from a list of campuses, each followed by its
 * classes, fetched from the API. The static show() displays the dialog and returns the fragment so
 * the caller can register a listener through listenBy. onCreateDialog builds the AlertDialog, and
 * onViewCreated puts the inflated list into it, wires the adapter and single selection, and then
 * starts loading. Tapping a class row only marks it in the shared selection. The positive button
 * passes the marked class to the listener, and onDestroyView releases the selection and drops the
 * listener.
 */
package com.zenranix.teacher.phone.fragment

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.delegate.CampusImpl
import com.zenranix.teacher.phone.adapter.delegate.ClzDelegate
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl
import com.github.ixretro.adapter.AbsListConverter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.LayoutImpl
import com.github.ixretro.adapter.selection.SingleSelection
import com.github.ixretro.starter.ILife
import com.wellero.base.MetaData
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.manager.ScheduleManager
import com.wellero.base.model.Campus
import com.wellero.base.model.Class
import java.util.ArrayList

class ClassChooseFragment : DialogFragment(), ILife {

    companion object {
        private val TAG = ClassChooseFragment::class.java.simpleName

        /**
         * Uses the class name as the fragment tag, and returns the instance so the caller can call
         * listenBy before the user confirms.
         */
        fun show(fm: FragmentManager) : ClassChooseFragment {
            val fragment = ClassChooseFragment()
            fragment.show(fm, ClassChooseFragment::class.java.name)
            return fragment
        }
    }

    /**
     * True from onViewCreated until onDestroyView; the fragment itself is handed to the API
     * callback as its ILife.
     */
    override var isAlive: Boolean = false

    /**
     * Created in onViewCreated and released in onDestroyView, so using it outside that window
     * fails as an uninitialized lateinit.
     */
    lateinit var selection: SingleSelection
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_clz_choose, container, false)
    }

    lateinit var adapter: DataBindingAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the inflated layout the AlertDialog's content; the getDialog override supplies the
        // AlertDialog type.
        dialog.setView(view)
        isAlive = true
        adapter = DataBindingAdapter(context)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        // The selection is started before any rows exist, because row clicks and the positive
        // button both go through it.
        selection = adapter.singleSelection().start()
        loadData()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return AlertDialog.Builder(context!!)
                .setTitle(R.string.title_dialog_choose_class)
                .setPositiveButton(R.string.text_dialog_positive) { dialog, which ->
                    select()
                }
                .setNegativeButton(R.string.text_dialog_negative, null)
                .create()
    }

    override fun getDialog(): AlertDialog {
        return super.getDialog() as AlertDialog
    }

    private fun loadData() {
        // The request is scoped to the studio and to the logged-in admin's id and role.
        Api.getService().getCampusesAndClasses(MetaData.studioID(context), AccountManager.getInstance().admin.admin_id,
                AccountManager.getInstance().admin.roleInt)
                .enqueue(object : SafeApiListCallback<Campus>(this) {
                    override fun onDataList(ts: MutableList<Campus>, message: String?) {
                        val currentClass = ScheduleManager.getInstance().currentClass
                        adapter.addAll(ts, object : AbsListConverter<Campus>() {
                            // Flattens each campus into a header row followed by one row per
                            // class, so a campus with 3 classes adds 4 rows.
                            override fun fillDataList(data: Campus, adapter: DataBindingAdapter, list: ArrayList<LayoutImpl<*>>) {
                                list.add(CampusImpl(data))
                                data.classes.forEach {
                                    list.add(ClzDelegate(it, event).apply {
                                        // Preselects the row whose class equals the schedule's
                                        // current class.
                                        selected = it == currentClass
                                    })
                                }
                            }

                        }).autoNotify()
                    }

                    // An empty or failed result leaves the list blank, with no message shown.
                    override fun onEmptyList(message: String?) {
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                    }
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isAlive = false
        selection.end().release()
        // Clearing the listener means a confirmation can no longer reach the caller once the view
        // is gone.
        selectAction = null
    }

    /**
     * Shared by every class row created in loadData.
     */
    internal val event = object : ClickEventImpl<Class> {
        override fun onClick(view: View, clz: Class) {
            selection.select(clz)
        }
    }

    private var selectAction: ((Class) -> Unit)? = null
    fun listenBy(action: (Class) -> Unit) {
        selectAction = action
    }

    /**
     * Runs from the positive button; it does nothing if no class is selected or no listener is
     * registered.
     */
    private fun select() {
        (selection.selectedData as Class?)?.also {
            selectAction?.invoke(it)
        }
    }

}
