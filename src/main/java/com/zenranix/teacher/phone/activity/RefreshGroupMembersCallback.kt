/*
 * Rebuilds the group member list in two asynchronous steps. It first takes the group's member
 * records, notes the owner and collects every user id. It then asks the friendship manager for
 * those users' profiles and refills the activity's adapter from them. A failure at either step is
 * ignored, so the list keeps its previous content.
 */
package com.zenranix.teacher.phone.activity

import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.TIMGroupMemberRoleType
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import java.util.LinkedList

class RefreshGroupMembersCallback(private val presenter: ChatInfoActivity.GroupPresenter) : TIMValueCallBack<List<TIMGroupMemberInfo>> {
    override fun onSuccess(timGroupMemberInfos: List<TIMGroupMemberInfo>) {
        val owner = timGroupMemberInfos.firstOrNull {
            it.role == TIMGroupMemberRoleType.Owner
        }
        val idList = mutableListOf<String>()
        for (info in timGroupMemberInfos) {
            idList.add(info.user)
        }

        TIMFriendshipManager.getInstance().getUsersProfile(idList, object : TIMValueCallBack<List<TIMUserProfile>> {
            override fun onSuccess(timUserProfiles: List<TIMUserProfile>) {
                // The index is found in the received list, but this copy has the same order, so
                // the index also fits here. For example, with five profiles and the owner at index
                // 3, the owner moves to index 0 and the others keep their relative order.
                val list = LinkedList(timUserProfiles)
                val i = timUserProfiles.indexOfFirst {
                    it.identifier == owner?.user
                }
                // Move the group owner to the top of the list
                if (i >= 0) list.add(0, list.removeAt(i))
                // The adapter is cleared before the refill, so refreshing again does not leave
                // duplicate rows.
                presenter.activity.mAdapter!!.clearData().autoNotify()
                presenter.activity.mAdapter!!.addAll(list, ProfileDelegateConverter).autoNotify()

            }
            override fun onError(i: Int, s: String) {}
        })
    }
    override fun onError(i: Int, s: String) {}
}
