/*
 * Computes per-item spacing for a RecyclerView. getItemOffsets picks a branch from the layout
 * manager's type and orientation, then one of four helpers fills outRect from the single pixel
 * value space. The grid helpers split space between neighbouring cells so that every gap is the
 * same. The linear helpers frame the first item and give later items only their side and trailing
 * edges. Flexbox lists are only logged.
 */
package com.zenranix.teacher.phone.adapter.decoration

import android.content.Context
import android.graphics.Rect
import android.support.annotation.DimenRes
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import com.google.android.flexbox.FlexboxLayoutManager
import com.zenranix.teacher.phone.R

/**
 * Description:
 *      Spacing for GridLayoutManager and LinearLayoutManager; FlexboxLayoutManager lines are only logged
 */
open class GridSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    constructor(context: Context, @DimenRes spaceRes: Int) : this(context.resources.getDimensionPixelSize(spaceRes))

    /**
     * Falls back to R.dimen.margin_small, which the constructor above resolves to whole pixels.
     */
    constructor(context: Context) : this(context, R.dimen.margin_small)

    companion object {
        private val TAG = GridSpaceDecoration::class.java.simpleName
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val lm = parent!!.layoutManager
        val adapterPosition = parent.getChildAdapterPosition(view)

        // GridLayoutManager is tested before LinearLayoutManager because it is a subclass and
        // would otherwise fall into the linear branch.
        if (lm is GridLayoutManager) {
            // Groups are rows in a vertical grid and columns in a horizontal one; spanIndex from
            // the layout params is the cell inside the group.
            val groupIndex = lm.spanSizeLookup.getSpanGroupIndex(adapterPosition, lm.spanCount)
            val itemCountPerGroup = lm.spanCount
            val p = view!!.layoutParams as GridLayoutManager.LayoutParams
            val index = p.spanIndex
            when(lm.orientation) {
                GridLayoutManager.VERTICAL -> {
                    gridVertical(outRect!!, itemCountPerGroup, groupIndex, index)
                }
                GridLayoutManager.HORIZONTAL -> {
                    gridHorizontal(outRect!!, itemCountPerGroup, groupIndex, index)
                }
            }
        } else if (lm is LinearLayoutManager) {
            when(lm.orientation) {
                LinearLayoutManager.HORIZONTAL -> {
                    linearHorizontal(outRect!!, adapterPosition)
                }
                LinearLayoutManager.VERTICAL -> {
                    linearVertical(outRect!!, adapterPosition)
                }
            }
        } else if (lm is FlexboxLayoutManager) {
            // No offsets are set here, so flex items keep whatever super left in outRect.
            lm.flexLines.forEachIndexed { index, flexLine ->
                Log.v(TAG, "flexbox_layout_manager adapterPosition=$adapterPosition index=$index itemCount=${flexLine.itemCount} ${flexLine.mainSize}")
            }
        }
    }

    /**
     * Later items skip the top edge because the previous item's bottom already gives one space.
     */
    private fun linearVertical(outRect: Rect, position: Int) {
        if (position == 0) {
            outRect.set(space, space, space, space)
        } else {
            outRect.set(space, 0, space, space)
        }
    }

    private fun linearHorizontal(outRect: Rect, position: Int) {
        if (position == 0) {
            outRect.set(space, space, space, space)
        } else {
            outRect.set(0, space, space, space)
        }
    }

    /**
     * With space 12 and 3 spans, columns 0, 1 and 2 get left/right of 12/4, 8/8 and 4/12. Each
     * inner gap therefore adds up to 12, and both outer edges are 12. toInt truncates, so an
     * uneven split can lose a pixel.
     */
    private fun gridVertical(outRect: Rect, spanCount: Int, groupIndex: Int, column: Int) {
        outRect.left = (space * 1f * (spanCount - column) / spanCount).toInt()
        outRect.right = (space * 1f * (column + 1) / spanCount).toInt()
        if (groupIndex == 0) {
            outRect.top = space
        } else {
            outRect.top = 0
        }
        outRect.bottom = space
    }

    private fun gridHorizontal(outRect: Rect, spanCount: Int, groupIndex: Int, column: Int) {
        outRect.top = (space * 1f * (spanCount - column) / spanCount).toInt()
        outRect.bottom = (space * 1f * (column + 1) / spanCount).toInt()
        if (groupIndex == 0) {
            outRect.left = space
        } else {
            outRect.left = 0
        }
        outRect.right = space
    }

}
