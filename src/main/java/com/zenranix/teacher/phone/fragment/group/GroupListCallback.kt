/*
 * Receives the fetched groups for GroupChooseFragment, removes the excluded group, fills the
 * dialog's adapter and starts a new single selection over it.
 */
package com.zenranix.teacher.phone.fragment.group

import com.github.ixretro.adapter.selection.Selection
import com.github.ixretro.starter.ILife
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.Group

class GroupListCallback(val fragment: GroupChooseFragment,
                        lifeCycle: ILife) : SafeApiListCallback<Group>(lifeCycle) {

    override fun onDataList(data: MutableList<Group>, msg: String?) {
        fragment.singleSelection?.let {
            // Any earlier selection is ended and released before a new one is started.
            if (it.isStarted) {
                it.end()?.release()
            }
        }
        if (fragment.except >= 0) {
            // The iterator removes entries in place, and every match goes. With except 5, all
            // groups whose group_id is 5 are dropped.
            val iterator = data.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().group_id == fragment.except) {
                    iterator.remove()
                }
            }
        }
        fragment.adapter?.addAll(data, GroupConverter(this))?.autoNotify()
        // adapter!! throws if the fragment's view was never built.
        fragment.singleSelection = Selection.obtainSingle(fragment.adapter!!).start()
    }

    /**
     * An empty list leaves the dialog with no rows and singleSelection unset.
     */
    override fun onEmptyList(msg: String?) {

    }

    override fun onError(code: Int, msg: String) {

    }
}
