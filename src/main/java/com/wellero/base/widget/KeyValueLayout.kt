/*
 * Compound view that inflates a key label and a value label into itself. Their initial text comes
 * from the KeyValueLayout key and value XML attributes. setValue also picks the value's gravity
 * from how many lines it wraps to.
 */
package com.wellero.base.widget

import android.content.Context
import android.support.annotation.StringRes
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater

import com.wellero.base.R

class KeyValueLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val keyTv: AppCompatTextView
    private val valueTv: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_key_value, this, true)
        keyTv = findViewById(R.id.key_tv)
        valueTv = findViewById(R.id.value_tv)
        // The typed array is recycled in finally, so it is released even if reading an attribute
        // throws.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.KeyValueLayout)
        try {
            val keyValue = ta.getString(R.styleable.KeyValueLayout_key)
            val valueValue = ta.getString(R.styleable.KeyValueLayout_value)
            keyTv.setText(keyValue)
            // Goes through setValue rather than setting text directly, so the XML value gets the
            // same gravity rule.
            setValue(valueValue)
        } finally {
            ta.recycle()
        }
    }

    fun setKey(@StringRes key: Int) {
        keyTv.setText(key)
    }

    fun setKey(key: CharSequence) {
        keyTv.text = key
    }

    fun setValue(text: String?) {
        valueTv.text = text
        // lineCount reflects the TextView's current layout and is 0 when none exists yet, so it is
        // read after the next layout pass; one line is centered vertically, two or more lines are
        // top-aligned.
        valueTv.post {
            if (valueTv.lineCount == 1) {
                valueTv.gravity = Gravity.CENTER_VERTICAL
            } else {
                valueTv.gravity = Gravity.TOP
            }
        }
    }

    fun getKey(): CharSequence {
        return keyTv.text
    }

    fun getValue(): CharSequence {
        return valueTv.text
    }
}
