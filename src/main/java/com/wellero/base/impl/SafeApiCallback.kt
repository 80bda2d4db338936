/*
 * Passes responses and failures on to ApiCallback only while the owning ILife exists and is alive,
 * and drops them silently otherwise. The owner is held through a weak reference only.
 */
package com.wellero.base.impl

import com.github.ixretro.starter.ILife
import com.wellero.base.model.Return

import java.lang.ref.WeakReference

import retrofit2.Call
import retrofit2.Response

abstract class SafeApiCallback<T>(life: ILife) : ApiCallback<T>() {
    private val mILifeWR = WeakReference<ILife>(life)

    override fun onResponse(call: Call<Return<T>>, response: Response<Return<T>>) {
        if (shouldGiveUp()) {
            return
        }
        super.onResponse(call, response)
    }

    override fun onFailure(call: Call<Return<T>>, t: Throwable) {
        if (shouldGiveUp()) {
            return
        }
        super.onFailure(call, t)
    }

    /**
     * Once the owner is found missing or not alive, the reference is cleared, so every later check
     * gives up too.
     */
    private fun shouldGiveUp(): Boolean {
        if (mILifeWR.get() != null && mILifeWR.get()!!.isAlive) {
            return false
        }
        mILifeWR.clear()
        return true
    }
}
