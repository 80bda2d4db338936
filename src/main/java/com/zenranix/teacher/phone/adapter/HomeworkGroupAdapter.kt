/*
 * Shows one homework group as a header cell with the group's info, a row for each homework, and an
 * add footer when the group belongs to the signed-in account. Clicking a row gathers the homework
 * of every row that has one and opens them through Router at the clicked item's index. setGroup
 * and addHomework keep the header in step by updating its source and refreshing position 0.
 */
package com.zenranix.teacher.phone.adapter

import android.content.Context
import android.view.View

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.delegate.HomeworkGroupImpl
import com.zenranix.teacher.phone.adapter.delegate.HomeworkGroupImpl.HomeworkGroupInfo
import com.zenranix.teacher.phone.adapter.delegate.HomeworkImpl
import com.zenranix.teacher.phone.adapter.delegate.PlusFooterImpl
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.selector.Operator
import com.github.ixretro.selector.Path
import com.wellero.base.Router
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Homework
import com.wellero.base.model.HomeworkGroup

/**
 * Homework group adapter contains a header with [HomeworkGroupInfo]
 * and multi [HomeworkImpl].
 */

class HomeworkGroupAdapter(val context: Context, private var groupInfo: HomeworkGroupInfo, footerEvent: EventImpl<String>? = null) : DataBindingAdapter(context) {

    /**
     * Kept so that later updates can change its source in place.
     */
    private val headerImpl: HomeworkGroupImpl


    private val event = object : EventImpl<Homework> {
        override fun onClick(view: View, t: Homework) {
            // The where clause drops rows with no Homework before the sources are pulled out;
            // indexOf gives -1 when t is not among them.
            val homeworkList = dataSelector(HomeworkImpl::class.java)
                    .where(Path.with(HomeworkImpl::class.java, Homework::class.java).methodWith("getSource"), Operator.OPERATOR_IS_NOT_NULL)
                    .extractAll(Path.with(HomeworkImpl::class.java, Homework::class.java).methodWith("getSource"))
            Router.homeworkGroup(view.context, homeworkList, "", homeworkList.indexOf(t))
        }

        override fun onLongClick(view: View, t: Homework): Boolean {
            return false
        }
    }


    /**
     * Checked against the current account on every read.
     */
    val isMyGroup: Boolean
        get() = AccountManager.getInstance().isMe(groupInfo.user_id)

    constructor(context: Context, group: HomeworkGroup, footerEvent: EventImpl<String>? = null) : this(context, HomeworkGroupInfo(group), footerEvent)

    /**
     * For the own group, the name is replaced by the my-homework text before the header is built,
     * and the footer receives footerEvent.
     */
    init {
        if (isMyGroup) {
            groupInfo.name = context.getString(R.string.text_my_homework)
            addFooter(PlusFooterImpl(context, R.string.title_menu_edit_bar_add, footerEvent))
        }
        headerImpl = HomeworkGroupImpl(groupInfo)
        addHeader(headerImpl)
    }

    /**
     * Replaces the header info and appends the group's homework as rows; rows already present are
     * kept, so calling it twice adds the rows twice.
     */
    fun setGroup(group: HomeworkGroup) {
        groupInfo = HomeworkGroupInfo(group)
        if (isMyGroup) {
            groupInfo.name = context.getString(R.string.text_my_homework)
        }
        headerImpl.source = groupInfo
        // Position 0 is the header cell.
        notifyItemChanged(0)

        addAll(group.homeworks, object : Converter<Homework, HomeworkImpl> {
            override fun convert(data: Homework?, adapter: DataBindingAdapter): HomeworkImpl {
                return HomeworkImpl(data, event)
            }
        }).autoNotify()
    }

    fun addHomework(homework: Homework) {
        addHomework(HomeworkImpl(homework, event))
    }

    /**
     * Re-attaches this adapter's click event only to rows that carry a Homework, then raises the
     * header's count by one.
     */
    fun addHomework(homeworkImpl: HomeworkImpl) {
        if (homeworkImpl.source != null) {
            homeworkImpl.event = event
        }
        add(homeworkImpl).autoNotify()
        headerImpl.source.countPlus(1)
        notifyItemChanged(0)
    }
}
