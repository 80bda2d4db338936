/*
 * A vertical, centered pair of a title and a button; the button stays hidden until Builder.action
 * sets it. Builder finds a container in a fragment's view and fills one new EmptyView. show
 * removes any earlier EmptyView from that container before adding the new one, so the container
 * keeps at most one. dismiss removes the view from whatever parent it has.
 */
package com.github.ixretro.starter.widget

import android.content.Context
import android.support.annotation.IdRes
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

/** A title and an action button shown in place of missing content. */
class EmptyView(context: Context) : LinearLayoutCompat(context) {

    interface ActionListener {
        fun onClick(v: View, e: EmptyView)
    }

    val titleView = AppCompatTextView(context)
    val actionButton = AppCompatButton(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(titleView)
        addView(actionButton)
        actionButton.visibility = View.GONE
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }

    class Builder private constructor(private val container: ViewGroup) {

        companion object {
            /**
             * The !! checks throw if the fragment has no view yet or no view with that id exists,
             * so this is called only after onCreateView.
             */
            fun with(fragment: Fragment, @IdRes containerId: Int): Builder =
                Builder(fragment.view!!.findViewById<ViewGroup>(containerId)!!)
        }

        private val view = EmptyView(container.context)

        fun title(@StringRes title: Int): Builder {
            view.titleView.setText(title)
            return this
        }

        /** The button runs listener, and removes the view first when dismiss is true. */
        fun action(@StringRes text: Int, dismiss: Boolean, listener: ActionListener): Builder {
            view.actionButton.setText(text)
            view.actionButton.visibility = View.VISIBLE
            view.actionButton.setOnClickListener {
                // The view is removed before the listener runs, so an EmptyView the listener shows
                // is not undone by this dismiss.
                if (dismiss) {
                    view.dismiss()
                }
                listener.onClick(it, view)
            }
            return this
        }

        /** Replaces any EmptyView already in the container. */
        fun show(params: ViewGroup.LayoutParams): EmptyView {
            // Walks backward so that removing a child does not shift the indexes still to visit;
            // with EmptyViews at 1 and 3, index 3 goes first and 1 is still 1.
            for (i in container.childCount - 1 downTo 0) {
                if (container.getChildAt(i) is EmptyView) {
                    container.removeViewAt(i)
                }
            }
            container.addView(view, params)
            return view
        }
    }
}
