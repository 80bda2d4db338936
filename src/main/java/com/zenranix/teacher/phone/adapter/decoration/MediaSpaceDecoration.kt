package com.zenranix.teacher.phone.adapter.decoration

import android.content.Context
import android.graphics.Rect
import android.support.annotation.DimenRes
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Description:
 *      First item and the second item in the list without decoration, other use super
 */
class MediaSpaceDecoration(context: Context, @DimenRes space: Int): GridSpaceDecoration(context, space) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent!!.getChildAdapterPosition(view)
        if (adapterPosition == 0 || adapterPosition == 1) {
            outRect!!.set(0, 0, 0, 0)
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

}
