/*
 * Plain holder that looks up the nested recycler_view once, when created.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import com.aldezo.live.R

class RecyclerViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Throws at construction if the item view lacks recycler_view or it is not a RecyclerView.
     */
    val recyclerView: RecyclerView = itemView.findViewById<View>(R.id.recycler_view)!! as RecyclerView
}
