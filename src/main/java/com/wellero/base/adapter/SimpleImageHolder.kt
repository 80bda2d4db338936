/*
 * Holds a row's thumbnail view, found once when the holder is created so that binding needn't
 * search the layout again.
 */
package com.wellero.base.adapter

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.View

import com.wellero.base.R

class SimpleImageHolder(view:View) : RecyclerView.ViewHolder(view){
    val img = itemView.findViewById<AppCompatImageView>(R.id.img)
}
