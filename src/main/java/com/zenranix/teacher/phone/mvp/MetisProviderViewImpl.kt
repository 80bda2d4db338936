package com.zenranix.teacher.phone.mvp

import android.support.v4.app.FragmentManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView

import com.wellero.base.adapter.MyOneAdapter

interface MetisProviderViewImpl {
    val adapter: MyOneAdapter
    val srl: SwipeRefreshLayout
    val recyclerView: RecyclerView
    fun supportFragmentManager(): FragmentManager
}
