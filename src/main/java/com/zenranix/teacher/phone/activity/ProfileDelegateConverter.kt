/*
 * Wraps each TIMUserProfile in a TIMUserProfileDelegate so the member adapter can take a raw
 * profile list through addAll. As an object, it holds no state and one instance is shared.
 */
package com.zenranix.teacher.phone.activity

import com.zenranix.teacher.phone.adapter.delegate.TIMUserProfileDelegate
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.tencent.imsdk.TIMUserProfile

object ProfileDelegateConverter : Converter<TIMUserProfile, TIMUserProfileDelegate>{
    override fun convert(`object`: TIMUserProfile, adapter: DataBindingAdapter): TIMUserProfileDelegate {
        return TIMUserProfileDelegate(`object`)
    }
}
