/*
 * Holds one message row view and finds its content text view once, when the holder is built.
 */
package com.aldezo.live.x.adapter

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View
import com.aldezo.live.R

class MsgHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val contentTv: AppCompatTextView = itemView.findViewById(R.id.msg_content)
}
