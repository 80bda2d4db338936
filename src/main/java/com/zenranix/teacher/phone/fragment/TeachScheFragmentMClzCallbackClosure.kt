package com.zenranix.teacher.phone.fragment

import android.util.Log
import com.wellero.base.impl.ApiListCallback

class TeachScheFragmentMClzCallbackClosure: ApiListCallback<Any>() {
    override fun onResponse() {
    }

    override fun onDataList( campuses: MutableList<Any>,  message: String) {
        Log.v(TeachScheFragment.TAG, "initClasses onDataList ");
    }

    override fun onEmptyList( message: String) {
        Log.v(TeachScheFragment.TAG, "initClasses onEmptyList ");
    }

    override fun onError( errorCode: Int,  errorMsg: String) {
        Log.v(TeachScheFragment.TAG, "initClasses onError ");
    }
}
