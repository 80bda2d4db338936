/*
 * Supplies a spinner with one text row per string, taken from an array or a string-array resource,
 * and reuses rows through a holder kept in the view tag.
 */
package com.zenranix.teacher.phone.adapter

import android.content.Context
import android.support.annotation.ArrayRes
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.zenranix.teacher.phone.R

class TextSpinnerAdapter(context: Context, private val textArray: Array<String>) : BaseAdapter() {


    private val inflater: LayoutInflater

    class TextHolder {
        lateinit var text: AppCompatTextView

    }

    /**
     * The strings are read from the resource once, when the adapter is built.
     */
    constructor(context: Context, @ArrayRes textArrayRes: Int) : this(context, context.resources.getStringArray(textArrayRes)) {}

    init {

        inflater = LayoutInflater.from(context)
    }

    override fun getItem(position: Int): String {
        return textArray[position]
    }

    override fun getCount(): Int {
        return textArray.size
    }

    /**
     * The position serves as the id, so ids follow the array order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: TextHolder
        if (null == convertView) {
            // Inflated against parent for its layout params but not attached to it, because the
            // adapter view adds the returned row itself.
            convertView = inflater.inflate(R.layout.layout_spinner_text, parent, false)

            holder = TextHolder()
            convertView.tag = holder
        } else {
            holder = convertView.tag as TextHolder
        }

        // The text view is looked up on every call, for new and reused rows alike.
        holder.text = convertView!!.findViewById(R.id.spinner_text) as AppCompatTextView
        holder.text.text = getItem(position)

        return convertView
    }
}
