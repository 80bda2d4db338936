/*
 * Shows the chat groups returned by Talk.getGroupList in a pull-to-refresh list and keeps that
 * list in step with group add, delete and update events. onViewCreated wires the adapter, footer,
 * refresh gesture and buttons, then starts the first load. loadGroups replaces the whole list on
 * success, or shows a failure footer on error. A group-assistant listener, registered in
 * onViewCreated and unregistered in onDestroyView, edits single rows in place. The create button
 * appears only for teachers, and the join button sends an entered code to the server.
 */
package com.zenranix.teacher.phone.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.Talk
import com.zenranix.teacher.phone.activity.GroupCreateActivity
import com.zenranix.teacher.phone.adapter.decoration.DividerDecoration
import com.zenranix.teacher.phone.talk.TalkGroup
import com.zenranix.teacher.phone.talk.adapter.TalkGroupItemImpl
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.selector.Operator
import com.github.ixretro.selector.Path
import com.github.ixretro.starter.Router
import com.github.ixretro.starter.fragment.RefreshListFragment
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.api.Api
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Return
import com.wellero.base.widget.InputDialog
import com.nulldreams.notify.toast.ToastCenter
import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.group.TIMGroupAssistantListener
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TalkGroupFragment : RefreshListFragment() {

    companion object {

        private val TAG = TalkGroupFragment::class.java.simpleName

    }

    /**
     * Created lazily by getAdapter; later code reads this field with !!, so getAdapter must have
     * run before onViewCreated.
     */
    private var adapter: MyOneAdapter? = null

    /**
     * Returns the same instance on every call, so the RecyclerView, loadGroups and groupListener
     * all work on one list; context!! throws if the fragment is detached.
     */
    override fun getAdapter(): MyOneAdapter {
        if (adapter == null) {
            adapter = MyOneAdapter(context!!)
        }
        return adapter!!
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun getTitle(context: Context): CharSequence? {
        return context.getString(R.string.title_pager_talk_group)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_talk_group, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayoutCompat>(R.id.talk_group_create).visibility =
                if (AccountManager.getInstance().isTeacher) View.VISIBLE else View.GONE

        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerDecoration(view.context))

        // The loading footer stays until loadGroups calls back with an empty, count or failed
        // footer.
        adapter!!.notifyLoadingFooter()

        // The pull gesture reloads through this listener, since the onRefresh override below does
        // nothing.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            loadGroups()
        }
        loadGroups()

        requireView().findViewById<LinearLayoutCompat>(R.id.talk_group_create).setOnClickListener(clickListener)
        requireView().findViewById<LinearLayoutCompat>(R.id.talk_group_join).setOnClickListener(clickListener)

        // Paired with the unregister call in onDestroyView so that events never reach a destroyed
        // view.
        Talk.registerTIMGroupAssistantListener(groupListener)

    }

    private fun loadGroups() {
        Talk.getGroupList(object : TIMValueCallBack<List<TIMGroupBaseInfo>> {
            override fun onSuccess(p0: List<TIMGroupBaseInfo>?) {
                // The callback can arrive after the view is gone; returning early keeps
                // requireView from throwing.
                if (view == null) return
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
                // A null list and an empty list are treated the same: the rows are cleared and the
                // no-groups footer is shown.
                if (p0 == null || p0.isEmpty()) {
                    adapter!!.clearData().autoNotify()
                    adapter!!.notifyEmptyFooter(getString(R.string.text_footer_no_groups))
                } else {
                    adapter!!.clearData().autoNotify()
                    // Each TIMGroupBaseInfo is wrapped first in a TalkGroup and then in a row
                    // item; with 3 groups, the footer text is formatted with 3.
                    adapter!!.addAll(p0, object : Converter<TIMGroupBaseInfo, TalkGroupItemImpl> {
                        override fun convert(info: TIMGroupBaseInfo, dataAdapter: DataBindingAdapter): TalkGroupItemImpl {
                            return TalkGroupItemImpl(TalkGroup(info))
                        }
                    }).autoNotify()
                    adapter!!.notifyEmptyFooter(getString(R.string.text_footer_n_groups, p0.size))

                    // Jumps back to the first row so the replaced list is shown from its top.
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
                }
            }

            override fun onError(p0: Int, p1: String?) {
                if (view == null) return
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
                // Only the message text is shown in the footer; the error code p0 is not used.
                adapter!!.notifyFailedFooter(p1)
            }
        })
    }

    private val clickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            // Both buttons share this listener, so the branch is chosen by the clicked view's id.
            when (view!!.id) {
                R.id.talk_group_create -> {
                    Router.with(view).goTo(GroupCreateActivity::class.java)
                }

                R.id.talk_group_join -> {
                    InputDialog.newInstance(view.context).title(R.string.text_join_group_with_pwd)
                            .hint(R.string.hint_talk_group_join_code).show(object : InputDialog.OnInputListener {
                                override fun onInputCommit(sequence: CharSequence) {
                                    // If there is no admin account, the entered code is dropped
                                    // without any request.
                                    val admin = AccountManager.getInstance().admin ?: return
                                    Api.getService().joinTalkGroup(sequence.toString(), admin.identifier)
                                            .enqueue(object : Callback<Return<Any>> {
                                                override fun onResponse(call: Call<Return<Any>>?, response: Response<Return<Any>>?) {
                                                    // Retrofit gives a null body for unsuccessful
                                                    // responses, so no toast is shown in that case;
                                                    // otherwise the server's message is shown.
                                                    val r = response!!.body() ?: return
                                                    ToastCenter.with(context).text(r.message).showShort()
                                                }

                                                // Network failures give the user no feedback.
                                                override fun onFailure(call: Call<Return<Any>>?, t: Throwable?) {
                                                }
                                            })
                                }
                            })
                }
            }
        }
    }

    /**
     * Only the delete, add and update events change the list; the member events are ignored.
     */
    private val groupListener = object : TIMGroupAssistantListener {
        override fun onMemberJoin(p0: String?, p1: List<TIMGroupMemberInfo>?) {

        }

        override fun onMemberQuit(p0: String?, p1: List<String?>?) {
        }

        override fun onGroupDelete(p0: String?) {
            // Removal passes a TalkGroup built from the bare group id, so it depends on the
            // adapter matching that value against the existing rows.
            adapter!!.remove(TalkGroup(p0)).autoNotify()
        }

        override fun onGroupAdd(p0: TIMGroupCacheInfo?) {
            // New groups go in at index 0, and the list scrolls there so the new row is visible.
            adapter!!.add(0, TalkGroupItemImpl(TalkGroup(p0))).autoNotify()
            requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
        }

        override fun onGroupUpdate(p0: TIMGroupCacheInfo?) {
            // Find the item whose source id matches the updated group
            val impl = adapter!!.dataSelector(TalkGroupItemImpl::class.java)
                    .where(Path.with(TalkGroupItemImpl::class.java, String::class.java)
                            .methodWith("getSource").fieldWith("id"),
                            Operator.OPERATOR_EQUAL, p0!!.groupInfo.groupId)
                    .findFirst()
            // If no row matches the updated id, the update is ignored rather than added as a new
            // row.
            if (impl != null) {
                impl.setSource(TalkGroup(p0))
                // Only the changed row is rebound, found by its current index in the adapter.
                adapter!!.notifyItemChanged(adapter!!.indexOfData(impl))
            }
        }

        override fun onMemberUpdate(p0: String?, p1: List<TIMGroupMemberInfo>?) {
        }

    }

    /**
     * Left empty because refreshing is driven by the swipe listener set in onViewCreated.
     */
    override fun onRefresh() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered here, after the view is torn down, because the listener calls requireView,
        // which would throw once there is no view.
        Talk.unregisterTIMGroupAssistantListener(groupListener)
    }


}
