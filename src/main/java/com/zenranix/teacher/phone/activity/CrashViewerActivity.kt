/*
 * Lists crash records fetched once from the server, in the RecyclerView that SrlRvActivity
 * provides through recyclerView(). Each Crash is wrapped in a CrashDelegate and appended to a
 * DataBindingAdapter.
 */
package com.zenranix.teacher.phone.activity

import android.os.Bundle

import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.zenranix.teacher.phone.adapter.delegate.CrashDelegate
import com.github.ixretro.starter.activity.SrlRvActivity
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.Crash

class CrashViewerActivity : SrlRvActivity() {

    private lateinit var adapter: DataBindingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = DataBindingAdapter(this)

        recyclerView().adapter = adapter

        loadData()
    }

    private fun loadData() {
        // Only page 0 with a size of 24 is ever requested; no further pages are loaded.
        Api.getService().getCrashList(0, 24)
                .enqueue(object : SafeApiListCallback<Crash>(this) {
                    // Errors and empty results leave the list as it is.
                    override fun onError(errorCode: Int, errorMsg: String) {

                    }

                    override fun onEmptyList(message: String?) {

                    }

                    override fun onDataList(ts: MutableList<out Crash>, message: String?) {
                        @Suppress("UNCHECKED_CAST")
                        adapter.addAll(ts as MutableList<Crash>, Converter<Crash, CrashDelegate> {
                            // data!! throws if the server list holds a null element.
                            data, _ -> CrashDelegate(data!!)
                        }).autoNotify()
                    }
                })
    }
}
