/*
 * Callback for the campus list request that only logs, under the schedule fragment's tag, which
 * outcome arrived. The returned campuses are neither stored nor shown.
 */
package com.zenranix.teacher.phone.fragment

import android.util.Log
import com.wellero.base.impl.ApiListCallback
import com.wellero.base.model.Campus

class TeachScheFragmentInitClassesCallback: ApiListCallback<Campus>() {
    override fun onResponse() {
    }

    override fun onDataList( campuses: MutableList<Campus>,  message: String?) {
        Log.v(TeachScheFragment.TAG, "initClasses onDataList ");
    }

    override fun onEmptyList( message: String?) {
        Log.v(TeachScheFragment.TAG, "initClasses onEmptyList ");
    }

    override fun onError( errorCode: Int,  errorMsg: String) {
        Log.v(TeachScheFragment.TAG, "initClasses onError ");
    }
}
