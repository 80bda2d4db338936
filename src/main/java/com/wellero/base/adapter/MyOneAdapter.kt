/*
 * Picks the adapter's footer messages. The adapter counts as none only when both headers and data
 * are empty; an empty footer over existing rows uses its own string and the data count.
 */
package com.wellero.base.adapter

import android.content.Context

import com.github.ixretro.starter.adapter.OneAdapter
import com.wellero.base.R

open class MyOneAdapter(ctx:Context) :OneAdapter(ctx){
    override fun isNone(): Boolean = (isHeaderEmpty() && isDataEmpty())

    override fun notifyFailedFooter() {
        super.notifyFailedFooter(R.string.footer_msg_failed)
    }

    override fun notifyEmptyFooter() {
        if (!isNone()) {
            super.notifyEmptyFooter(R.string.footer_msg_empty_not_none, getDataSize())
        } else {
            super.notifyEmptyFooter(R.string.footer_msg_empty)
        }
    }

    override fun notifySuccessFooter() {
        super.notifySuccessFooter(R.string.footer_msg_success, getDataSize())
    }
}
