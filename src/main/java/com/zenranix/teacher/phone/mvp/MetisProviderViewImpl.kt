/*
 * Lists the adapter, swipe-refresh layout, list and fragment manager that a MetisProviderPresenter
 * drives.
 */
package com.zenranix.teacher.phone.mvp

import android.support.v4.app.FragmentManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView

import com.wellero.base.adapter.MyOneAdapter

interface MetisProviderViewImpl {
    fun getAdapter(): MyOneAdapter
    fun getSrl(): SwipeRefreshLayout
    fun getRecyclerView(): RecyclerView
    fun supportFragmentManager(): FragmentManager
}
