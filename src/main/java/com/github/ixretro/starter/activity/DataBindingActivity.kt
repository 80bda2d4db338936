/*
 * Base activity whose content may come only from a layout resource. setContentView(int) inflates a
 * data binding for that layout and shows its views. binding() returns that binding.
 * The View-based overloads always throw UnsupportedOperationException.
 */
package com.github.ixretro.starter.activity

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

open class DataBindingActivity<B : ViewDataBinding> : BaseActivity() {

    private var binding: B? = null

    fun binding() : B {
        // Throws NullPointerException until setContentView(int) has stored a binding.
        return binding ?: throw NullPointerException()
    }

    override fun setContentView(layoutResID: Int) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), layoutResID, null, false)
        super.setContentView(binding!!.root)
    }

    override fun setContentView(view: View) {
        throw UnsupportedOperationException("Do not use setContentView(View view), use setContentView(int layoutResID)")
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        throw UnsupportedOperationException("Do not use setContentView(View view), use setContentView(int layoutResID)")
    }
}
