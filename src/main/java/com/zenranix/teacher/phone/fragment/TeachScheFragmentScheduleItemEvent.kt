/*
 * Handles taps and long presses on schedule slots. Tapping a slot that has material opens its
 * plan. Tapping an empty slot gives teachers a menu to create a plan or pick one locally or from
 * the cloud. A long press builds a popup that depends on role and ownership, shows it only if it
 * has items, and hands the chosen item to TeachScheFragmentLessonMenuItemClickListener.
 */
package com.zenranix.teacher.phone.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Messenger
import android.support.v7.widget.PopupMenu
import android.view.View

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.WeakHandler
import com.zenranix.teacher.phone.activity.CloudPlanChooseActivity
import com.zenranix.teacher.phone.activity.PlanChooseActivity
import com.zenranix.teacher.phone.adapter.delegate.ScheduleItemImpl
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.manager.ClipBoardManager
import com.wellero.base.Router
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Course

class TeachScheFragmentScheduleItemEvent(val fragment : TeachScheFragment) : EventImpl<ScheduleItemImpl> {

    override fun onClick(v: View, item: ScheduleItemImpl) {
        val course = item.getSource()
        if (course.course_material_id != null) {
            Router.toPlan(v.context, item.getSource(), item.time, false)
        } else if (AccountManager.getInstance().isTeacher()) {
            val context = v.context
            AlertDialog.Builder(context)
                    .setItems(R.array.plan_menu) { dialog, which -> when(which) {
                        0 -> {
                            // Create instance of NewPlanFragment and show it
                            NewPlanFragment.newInstance(course.class_period_id, item.time, true)
                                    .show(fragment.childFragmentManager, NewPlanFragment::class.java.simpleName)
                        }
                        1 -> {
                            // The chooser gets a Messenger over a WeakHandler on the fragment,
                            // plus the slot's time and period. Both choosers use request code 100,
                            // so onActivityResult cannot tell them apart by code.
                            val messenger = Messenger(WeakHandler(fragment))
                            val intent = Intent(fragment.context, PlanChooseActivity::class.java).apply {
                                this.putExtra("messenger", messenger)
                                this.putExtra("time", item.time)
                                this.putExtra("period", course.class_period_id)
                            }
                            fragment.startActivityForResult(intent, 100)
                        }
                        2 -> {
                            val messenger = Messenger(WeakHandler(fragment))
                            val intent = Intent(fragment.context, CloudPlanChooseActivity::class.java).apply {
                                this.putExtra("messenger", messenger)
                                this.putExtra("time", item.time)
                                this.putExtra("period", course.class_period_id)
                            }
                            fragment.startActivityForResult(intent, 100)
                        }
                    } }
                    .show()
        }
    }

    override fun onLongClick(v: View, item: ScheduleItemImpl): Boolean {
        val course : Course = item.getSource()
        // The fragment must be attached, or context!! throws.
        val popupMenu = PopupMenu(fragment.context!!, v)
        popup@ run {
            // A slot with material gives active students "collect", the owning teacher copy, move
            // and delete, and other teachers copy only. An empty slot gets paste only while the
            // clipboard can paste. Any other case inflates nothing.
            when {
                course.course_material_id != null ->
                    when {
                        AccountManager.getInstance().isStudent() && AccountManager.getInstance().isActived() ->
                            popupMenu.inflate(R.menu.menu_lesson_collect)
                        AccountManager.getInstance().isTeacher() ->
                            if (course.admin_id == AccountManager.getInstance().getAdmin().admin_id)
                                popupMenu.inflate(R.menu.menu_lesson_copy_move_delete)
                            else
                                popupMenu.inflate(R.menu.menu_lesson_copy)
                    }
                ClipBoardManager.getInstance().isCanPaste() -> popupMenu.inflate(R.menu.menu_lesson_paste)
            }
        }
        // For example, an empty slot with nothing to paste shows no popup at all.
        if (popupMenu.menu.hasVisibleItems())
            popupMenu.show()
        // The listener is set after show, which still works because item clicks arrive later.
        popupMenu.setOnMenuItemClickListener(
                TeachScheFragmentLessonMenuItemClickListener(
                        this,
                        course,
                        item))
        // The long press is always consumed, even when no menu appears.
        return true
    }

}
