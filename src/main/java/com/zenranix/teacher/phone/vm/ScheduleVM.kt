/*
 * Backs a schedule screen: it loads the admin's campuses with their classes, keeps a selected
 * class, and fetches one day's courses for that class. getCoursesOfDay returns nothing new until
 * getClzList has delivered a class, because the course query needs currentClass. setCurrentClass
 * changes which class later day queries use. Each getter returns the same LiveData instance every
 * time, so observers stay attached while new results are posted into it.
 */
package com.zenranix.teacher.phone.vm

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData

import com.wellero.base.api.Api
import com.wellero.base.impl.ApiListCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Campus
import com.wellero.base.model.Class
import com.wellero.base.model.DayWrapper

import java.text.SimpleDateFormat

class ScheduleVM(app: Application) : AndroidViewModel(app) {

    companion object {
        /**
         * Turns a time into a yyyy/MM/dd string in the default locale and time zone; all instances
         * share it through the companion.
         */
        private val DAY_FORMAT = SimpleDateFormat("yyyy/MM/dd")
    }

    private val campusList = MutableLiveData<List<Campus>>()
    private val currentClass = MutableLiveData<Class>()
    private val dayWrapper = MutableLiveData<List<DayWrapper>>()

    fun initTime() {

    }

    fun getClzList(): MutableLiveData<List<Campus>> {

        AccountManager.getInstance().admin?.let {
            // The request goes out only while no campus list is held, so later calls just return
            // the cached LiveData.
            if (campusList.value == null) {
                Api.getService()
                        .getCampusesAndClasses(it.studio_id, it.admin_id, it.roleInt)
                        .enqueue(object : ApiListCallback<Campus>() {
                            override fun onDataList(ts: MutableList<Campus>, message: String?) {
                                campusList.postValue(ts)
                                // Each campus that has classes overwrites the selection with its
                                // first class, so the last such campus decides it: campus A with
                                // no classes, B with b1 and b2, and C with c1 leave c1 selected.
                                for (campus in ts) {
                                    if (campus.classes != null && campus.classes.size != 0) {
                                        currentClass.value = campus.classes[0]
                                    }
                                }
                            }

                            override fun onEmptyList(message: String?) {

                            }

                            override fun onError(errorCode: Int, errorMsg: String) {

                            }

                        })
            }
        }

        return campusList
    }

    fun setCurrentClass(clz: Class) {
        currentClass.value = clz
    }

    fun getCoursesOfDay(timeInMills: Long): MutableLiveData<List<DayWrapper>> {
        val day = DAY_FORMAT.format(timeInMills)
        // Before the class list has loaded there is no class to ask for.
        val clz = currentClass.value ?: return dayWrapper
        // The same day is sent as both start and end of the range, so only that day's courses come
        // back.
        Api.getService().getCoursesOfDay(clz.class_id, day, day, 3)
                .enqueue(object : ApiListCallback<DayWrapper>() {
                    override fun onDataList(ts: MutableList<DayWrapper>, message: String?) {
                        dayWrapper.postValue(ts)
                    }

                    // A day without courses, or a failed request, shows no courses rather than the
                    // previous day's.
                    override fun onEmptyList(message: String?) {
                        dayWrapper.postValue(ArrayList())
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        dayWrapper.postValue(ArrayList())
                    }

                })
        return dayWrapper
    }
}
