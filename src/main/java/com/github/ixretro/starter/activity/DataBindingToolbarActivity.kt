/*
 * Toolbar activity whose content comes from a layout resource inflated through data binding. The
 * bound root is added into contentLayout() instead of replacing the window content, which keeps
 * the toolbar in place. binding() throws NullPointerException before that. View-based overloads
 * are rejected.
 */
package com.github.ixretro.starter.activity

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

open class DataBindingToolbarActivity<B : ViewDataBinding> : ToolbarActivity() {

    private var binding : B? = null

    /**
     * Each call adds another root to contentLayout() without removing earlier ones; binding always
     * refers to the most recent.
     */
    override fun setContentView(layoutResID: Int) {
        // Inflated without a parent, then added explicitly so that the match-parent layout params
        // fill contentLayout().
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), layoutResID, null, false)
        contentLayout().addView(binding!!.root, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    fun binding() : B {
        return binding ?: throw NullPointerException()
    }

    override fun setContentView(view: View?) {
        throw UnsupportedOperationException("Do not use setContentView(View view), use setContentView(int layoutResID)")
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        throw UnsupportedOperationException("Do not use setContentView(View view, ViewGroup.LayoutParams params), use setContentView(int layoutResID)")
    }
}
