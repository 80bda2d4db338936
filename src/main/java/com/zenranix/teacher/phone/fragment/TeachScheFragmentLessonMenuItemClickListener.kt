/*
 * Carries out the lesson popup menu for one course and schedule slot. Paste, copy, cut and delete
 * go through the ClipBoardManager singleton, using the course's period and the slot's time. Paste
 * and cut reload the fragment's data only on success, while delete reloads whatever the result.
 * Edit opens NewPlanFragment on the course's material, and collect posts the material id to the
 * API and toasts the reply or error message.
 */
package com.zenranix.teacher.phone.fragment

import android.support.v7.widget.PopupMenu
import android.view.MenuItem
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.delegate.ScheduleItemImpl
import com.zenranix.teacher.phone.manager.ClipBoardManager
import com.github.ixretro.starter.retrofit.SafeCallback
import com.wellero.base.api.Api
import com.wellero.base.model.Course
import com.wellero.base.model.Period
import com.wellero.base.model.Return
import com.nulldreams.notify.toast.ToastCenter

internal class TeachScheFragmentLessonMenuItemClickListener(parent: TeachScheFragmentScheduleItemEvent, course: Course, scheduleItem: ScheduleItemImpl):
        PopupMenu.OnMenuItemClickListener {
    private val scheduleItem:ScheduleItemImpl
    private val course:Course
    private val parent:TeachScheFragmentScheduleItemEvent

    init {
        this.course = course
        this.scheduleItem = scheduleItem;
        this.parent = parent
    }
    override fun onMenuItemClick( item: MenuItem):Boolean {
        when (item.itemId) {
            // Paste targets this slot's period and time; the course itself comes from the
            // clipboard.
            R.id.paste -> ClipBoardManager.getInstance().paste(course.class_period_id, scheduleItem.time, object : ClipBoardManager.PasteCallback {
                        override fun onPasteStart( course: Course,  targetPeriod: Period,  targetTime: String) {
                        }

                        override fun onPasteEnd( newCourse: Course,  targetPeriod: Period,  targetTime: String,  success: Boolean,  message: String) {
                            if (success) {
                                parent.fragment.loadData();
                            }
                        }

                    });
            // Copy only stores the course, so there is no callback and no reload.
            R.id.copy -> ClipBoardManager.getInstance().copy(course);
            // Only the cut hooks act here; the paste hooks in CutCallback are left empty.
            R.id.cut -> ClipBoardManager.getInstance().cut(course, course.class_period_id, scheduleItem.time, object : ClipBoardManager.CutCallback {
                        override fun onCutStart( course: Course,  period: Period,  time: String) {
                        }

                        override fun onCutEnd( course: Course,  period: Period,  time: String,  success: Boolean,  message: String) {
                            if (success) {
                                parent.fragment.loadData();
                            }
                        }

                        override fun onPasteStart( course: Course,  targetPeriod: Period,  targetTime: String) {

                        }

                        override fun onPasteEnd( newCourse: Course,  targetPeriod: Period,  targetTime: String,  success: Boolean,  message: String) {

                        }
                    });
            R.id.delete -> ClipBoardManager.getInstance().remove(course, course.class_period_id, scheduleItem.time, object : ClipBoardManager.RemoveCallback {
                        override fun onRemoveStart( course: Course,  period: Period,  time: String) {

                        }

                        override fun onRemoveEnd( course: Course,  period: Period,  time: String,  success: Boolean,  message: String) {
                            // Unlike paste and cut, this reloads whether or not the removal
                            // succeeded.
                            parent.fragment.loadData();
                        }

                    });
            R.id.edit -> {
                val planId = course.course_material_id;
                // Edit passes the course_material_id object itself, whereas collect below sends
                // that object's inner course_material_id field.
                NewPlanFragment.newInstance(planId).show(parent.fragment.childFragmentManager, NewPlanFragment::class.java.getSimpleName());
            }
            R.id.lesson_collect -> Api.getService().collectLesson(course.course_material_id.course_material_id).enqueue(
                    object : SafeCallback<Return<*>>(parent.fragment) {
                        override fun onResult( t: Return<*>) {
                            ToastCenter.with(parent.fragment.context)
                                    .text(t.message)
                                    .showShort();
                        }

                        // A failed request toasts the throwable's message.
                        override fun onError( t: Throwable) {
                            ToastCenter.with(parent.fragment.context)
                                    .text(t.message)
                                    .showShort();
                        }
                    });
        }
        // Returns true for every item, including ids not matched above, so the menu click always
        // counts as handled.
        return true;
    }
}
