/*
 * Shows image thumbnails in which the tapped item is highlighted white and passed to the callback.
 * currentPosition holds the selected index, and each tap or cancel() rebinds both the old and new
 * rows, so only one row keeps the highlight.
 */
package com.wellero.base.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.wellero.base.Bindings
import com.wellero.base.R
import com.wellero.base.impl.ImageImpl
import com.wellero.base.utils.GlideHelper

class RelativeImageAdapter(private val images:Array<ImageImpl>,var callback:((ImageImpl)->Unit)? = null) :
        RecyclerView.Adapter<SimpleImageHolder>(){

    /**
     * -1 means nothing is selected, and cancel() returns to this value.
     */
    private var currentPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleImageHolder
            = SimpleImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_simple_image,parent,false))

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: SimpleImageHolder, position: Int) {
        val img = images[position]
        GlideHelper.thumb(holder.img, Bindings.makeThumb(img.mediumUrl))
        if (position == currentPosition) {
            holder.itemView.setBackgroundColor(Color.WHITE)
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
        }
        holder.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                val last = currentPosition
                // adapterPosition is read at click time because holders are reused across
                // positions. Tapping the already selected item rebinds it and still fires the
                // callback.
                currentPosition = holder.adapterPosition

                notifyItemChanged(currentPosition)
                // For example, selecting 3 and then 5 rebinds 5 (white) and 3 (transparent); the
                // old row is skipped when last is -1.
                if (last >= 0 ) {
                    notifyItemChanged(last)
                }
                callback?.invoke(img)
            }
        })
    }

    fun cancel() {
        val last = currentPosition
        currentPosition = -1
        if (last >= 0) {
            notifyItemChanged(last)
        }
    }

}
