/*
 * List version of the same guard: callbacks pass through only while the ILife is alive. Unless
 * keepLife is set, the reference is dropped after the first delivered response or failure, so
 * later deliveries are ignored.
 */
package com.wellero.base.impl

import com.github.ixretro.starter.ILife
import com.wellero.base.model.Return

import java.lang.ref.WeakReference

import retrofit2.Call
import retrofit2.Response

abstract class SafeApiListCallback<T>(life: ILife, keepLife: Boolean) : ApiListCallback<T>() {
    private var mILifeWR: WeakReference<ILife>?

    private val keepLife: Boolean

    /**
     * By default the callback is single-use and drops its owner after one delivery.
     */
    constructor(life: ILife) : this(life, false)

    init {
        mILifeWR = WeakReference<ILife>(life)
        this.keepLife = keepLife
    }

    override fun onResponse(call: Call<Return<List<T>>>, response: Response<Return<List<T>>>) {
        if (shouldGiveUp()) {
            return
        }
        super.onResponse(call, response)
        if (!keepLife) {
            clear()
        }
    }

    override fun onFailure(call: Call<Return<List<T>>>, t: Throwable) {
        if (shouldGiveUp()) {
            return
        }
        super.onFailure(call, t)
        if (!keepLife) {
            clear()
        }
    }

    private fun shouldGiveUp(): Boolean {
        if (mILifeWR != null && mILifeWR!!.get() != null && mILifeWR!!.get()!!.isAlive) {
            return false
        }
        // Giving up also clears the reference, so the null check above makes every later call give
        // up as well.
        clear()
        return true
    }

    /**
     * Callers can detach early; after that, every later onResponse or onFailure is skipped.
     */
    fun clear() {
        if (mILifeWR != null) {
            mILifeWR!!.clear()
            mILifeWR = null
        }
    }
}
