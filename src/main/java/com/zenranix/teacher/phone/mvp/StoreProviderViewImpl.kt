/*
 * What a presenter needs from its screen: the adapter and list, a context, a fragment manager and
 * a selected-count display.
 */
package com.zenranix.teacher.phone.mvp

import android.content.Context
import android.support.v4.app.FragmentManager
import android.support.v7.widget.RecyclerView

import com.wellero.base.adapter.MyOneAdapter

interface StoreProviderViewImpl {

    fun adapter(): MyOneAdapter

    fun context(): Context

    fun recyclerView(): RecyclerView

    fun getFM(): FragmentManager

    fun setCount(count: Int)

}
