/*
 * Shows the user's contact groups in a fast-scrolling list with pull-to-refresh, live name
 * filtering and an optional multi-select mode. loadData fetches the groups through ContactVM.
 * setFullList sorts each group off the main thread and keeps the result in originalList. Both
 * showOriginal and search hand a list to showFriends, which rebuilds the adapter with one divider
 * per group and one row per friend. startSelect attaches a MultipleSelection to the adapter and
 * needs onViewCreated to have run first. Selection changes go to outSelectListener along with
 * totalCount, and onDestroyView disposes pending work and ends the selection.
 */
package com.zenranix.teacher.phone.fragment.talk

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.activity.ChatRoomActivity
import com.zenranix.teacher.phone.adapter.decoration.DividerDecoration
import com.zenranix.teacher.phone.adapter.event.TalkFriendSelectEvent
import com.zenranix.teacher.phone.talk.adapter.TalkFriendSelectableImpl
import com.zenranix.teacher.phone.talk.adapter.TalkGroupDividerImpl
import com.zenranix.teacher.phone.vm.ContactVM
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider
import com.github.ixretro.adapter.AbsAdapter
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.LayoutImpl
import com.github.ixretro.adapter.selection.MultipleSelection
import com.github.ixretro.adapter.selection.Selection
import com.github.ixretro.selector.Operator
import com.github.ixretro.selector.Path
import com.github.ixretro.starter.fragment.BaseFragment
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.ChatFriend
import com.wellero.base.model.ChatGroup
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_talk_contact.*

class ContactFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    // Assigned in onViewCreated; loadData, startSelect and showFriends all use it, so calling them
    // before the view exists throws.
    private lateinit var adapter: ContactAdapter

    // Comes from the "selectable" argument or is set to true by startSelect; it is copied into
    // each row in showFriends, so rows built earlier keep their old value.
    private var selectable: Boolean = false

    // The full sorted result of the last successful load; search always filters this list, never
    // the one on screen.
    private var originalList: List<ChatGroup>? = null
    // True after the full list is shown, false after a filtered result is applied; onBackPress
    // checks it.
    private var isOriginalShowing : Boolean = false

    // Holds the background sort and filter subscriptions so onDestroyView can drop results that
    // would otherwise reach a destroyed view.
    private val disposables = CompositeDisposable()

    // Stays null until startSelect; every use checks for null or isStarted, except getSelectedIds.
    private var multipleSelection: MultipleSelection? = null
    // Identifiers to show as already selected, from the "ids" argument or from startSelect; both
    // the selection mapper and the row converter read it.
    private var ids: List<String>? = null

    private var outSelectListener: OnSelectListener? = null

    /**
     *  For SELECT mode, this is the data amount, include selected item and non-selected item.
     */
    private var totalCount: Int = 0

    // Reloads everything; the loaded list goes through showOriginal, so the full list replaces a
    // filtered view even while searchEt still holds text.
    override fun onRefresh() {
        loadData()
    }

    override fun getTitle(context: Context): CharSequence? {
        return context.getString(R.string.title_pager_talk_contact)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_talk_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created before loadData runs, because loadData immediately puts a loading footer on it.
        adapter = ContactAdapter(context!!)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerDecoration(context!!))

        fastScroller.setRecyclerView(recyclerView)

        ids = arguments?.getStringArrayList("ids")
        selectable = arguments?.getBoolean("selectable") ?: false


        swipeRefreshLayout.setOnRefreshListener(this)
        searchEt.addTextChangedListener(watcher)

        loadData()
    }

    // When a filtered list is showing, the first back press clears the query and is consumed.
    // Clearing the text runs the watcher, which calls search("") and brings back the full list.
    override fun onBackPress(): Boolean {
        if (!isOriginalShowing && !TextUtils.isEmpty(searchEt.text)) {
            searchEt.setText("")
            return true
        }
        return super.onBackPress()
    }

    // Marks the rows whose friend identifier appears in selectedIds as preselected, then reports
    // the starting counts at once, for example 2 selected of 15.
    fun startSelect(selectedIds: java.util.ArrayList<String>?) {
        selectable = true
        this.ids = selectedIds
        multipleSelection = Selection.obtainMultiple(adapter)
            .listenBy(selectListener)
            .start(object : MultipleSelection.SelectionMapper {
                override fun isAlreadySelected(index: Int, adapter: AbsAdapter): Boolean {
                    // This test is true both when ids is null (null != false) and when it is
                    // empty, so nothing is preselected in either case.
                    if (this@ContactFragment.ids?.isEmpty() != false) {
                        return false
                    }
                    val item = adapter.getItem(index)
                    if (item is TalkFriendSelectableImpl) {
                        val friend = item.source
                        return this@ContactFragment.ids!!.contains(friend.identifier)
                    }
                    return false
                }
            })

        outSelectListener?.onSelectItemChange(
            multipleSelection!!.selectedCount(),
            totalCount
        )
    }

    // A row click toggles the selection while selection is running; otherwise it opens a
    // one-to-one chat with that friend.
    private val event = object : TalkFriendSelectEvent {
        override fun onItemClick(view: View, friend: ChatFriend) {
            if (null != multipleSelection && multipleSelection!!.isStarted) {
                onCheckBoxClick(view, friend)
            } else {
                ChatRoomActivity.navToTalkC2C(view.context, friend.identifier)
            }
        }

        override fun onProfileClick(view: View, friend: ChatFriend) {
            if (null != multipleSelection && multipleSelection!!.isStarted) {

            } else {

            }
        }

        override fun onCheckBoxClick(view: View, friend: ChatFriend) {
            if (null != multipleSelection && multipleSelection!!.isStarted) {
                // Hands the friend to the selection; the resulting change reaches
                // outSelectListener through selectListener.
                multipleSelection!!.select(friend)
            }
        }

    }

    // Forwards the selection's own count together with totalCount, which showFriends computed for
    // the list currently on screen.
    private val selectListener = object : MultipleSelection.OnSelectChangeListener {
        override fun onSelect(layout: LayoutImpl<*>, isAllSelected: Boolean, selectedCount: Int) {
            outSelectListener?.onSelectItemChange(
                selectedCount,
                totalCount
            )
        }

        override fun onUnSelect(layout: LayoutImpl<*>, isNothingSelected: Boolean, selectedCount: Int) {
            outSelectListener?.onSelectItemChange(
                selectedCount,
                totalCount
            )
        }

    }

    // The loading footer is replaced by the result. A non-empty list goes to setFullList, an empty
    // list shows the no-friends footer, and an error shows the error message in the failed footer.
    private fun loadData() {
        adapter.notifyLoadingFooter()
        ContactVM.getContact(context!!, object : SafeApiListCallback<ChatGroup>(this) {
            override fun onDataList(t: MutableList<ChatGroup>, message: String?) {
                setFullList(t)
            }

            override fun onEmptyList(message: String?) {
                adapter.notifyEmptyFooter(getString(R.string.text_footer_no_friends))
            }

            override fun onResponse() {
                // Stops the pull-to-refresh spinner once any response arrives.
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                adapter.notifyFailedFooter(errorMsg)
            }
        })
    }

    // Sorts each group in place with orderByPinyin on a new thread. It then stores and shows the
    // same list object on the main thread.
    private fun setFullList(friends: List<ChatGroup>) {
        Maybe.just(friends)
            .subscribeOn(Schedulers.newThread())
            .map {
                for (group in it) {
                    group.orderByPinyin()
                }
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                originalList = it
                showOriginal()
            }
            .subscribe().also { disposables.add(it) }
    }

    // Only afterTextChanged does anything, so every edit, including the programmatic clear in
    // onBackPress, runs search.
    private val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            search(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            //nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            //nothing
        }

    }

    private fun showOriginal() {
        if (originalList == null) {
            return
        }
        showFriends(originalList!!)
        isOriginalShowing = true
    }

    // An empty query shows the full list again. Otherwise it builds new ChatGroup copies that keep
    // only the friends whose name contains the query, ignoring case, and leaves out groups with no
    // match. For example, "li" turns group A [Lily, Anna] into A [Lily].
    private fun search(query: String) {
        if (TextUtils.isEmpty(query)) {
            showOriginal()
            return
        }

        originalList?.let {
            Maybe.just(it)
                .subscribeOn(Schedulers.newThread())
                .map {
                    val searchList = arrayListOf<ChatGroup>()
                    for (group in it) {
                        if (group.isEmpty()) {
                            continue
                        }
                        val searchGroup = ChatGroup()
                        searchGroup.name = group.name
                        searchGroup.group_users = arrayListOf()
                        for (friend in group.group_users) {
                            if (friend.name.contains(query, true)) {
                                searchGroup.group_users.add(friend)
                            }
                        }
                        if (!searchGroup.isEmpty()) {
                            searchList.add(searchGroup)
                        }
                    }
                    searchList
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // Filtering runs off the main thread, so a slower result for an older query is
                    // dropped if the user has typed further in the meantime.
                    if (searchEt.text.toString() != query) return@doOnSuccess
                    showFriends(it)
                    isOriginalShowing = false
                }
                .doFinally {

                }
                .subscribe().also { disposables.add(it) }
        }
    }

    // Rebuilds the whole list. A row is checked if its identifier is in ids or the running
    // selection already holds the friend, so checks survive a refilter. Every group adds a
    // divider, even an empty one. For example, groups of 3 and 0 friends give 2 dividers, 3 rows
    // and a totalCount of 3.
    private fun showFriends(friends: List<ChatGroup>) {

        adapter.clearData().autoNotify()

        // Counts only the friends in the list being shown, so while a search is active it is the
        // filtered total.
        totalCount = 0

        for (group in friends) {
            totalCount += group.group_users.size

            adapter.add(TalkGroupDividerImpl(group))

            if (group.isEmpty()) {
                continue
            }
            adapter.addAll(
                group.group_users,
                object : Converter<ChatFriend, TalkFriendSelectableImpl> {
                    override fun convert(
                        source: ChatFriend?,
                        adapter: DataBindingAdapter
                    ): TalkFriendSelectableImpl {
                        val selectedFromIntent: Boolean = ids?.contains(source!!.identifier) ?: false
                        val selectedFromSelection: Boolean = multipleSelection?.isSelected(source) ?: false
                        return TalkFriendSelectableImpl(
                            source,
                            selectable,
                            selectedFromIntent || selectedFromSelection,
                            event
                        )
                    }
                })
                .autoNotify()
        }

        adapter.notifySuccessFooter(getString(R.string.text_footer_n_friends,totalCount))
        adapter.notifyDataSetChanged()
    }

    // Stops listening to the search box and disposes pending background work. It also ends and
    // releases the selection if one is running.
    override fun onDestroyView() {
        super.onDestroyView()

        searchEt.removeTextChangedListener(watcher)
        disposables.clear()

        if (null != multipleSelection && multipleSelection!!.isStarted) {
            multipleSelection!!.end().release()
        }

    }

    // Needs startSelect to have been called first. Each selected item is cast to ChatFriend and
    // mapped to its identifier.
    fun getSelectedIds(): ArrayList<String>? {
        return ArrayList(multipleSelection!!.selectedData<Any>().map {
            return@map (it as ChatFriend).identifier
        })
    }

    // Counts the adapter's friend rows whose isSelected method returns true, using the adapter's
    // data selector and not the MultipleSelection.
    private fun selectedCount(): Int {
        return adapter.dataSelector(TalkFriendSelectableImpl::class.java)
            .where(Path.with(TalkFriendSelectableImpl::class.java, Boolean::class.java).methodWith("isSelected"),
                Operator.OPERATOR_EQUAL,
                true)
            .count()
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.outSelectListener = listener
    }

    interface OnSelectListener {
        /**
         * @param selectCount the number of selected item
         * @param totalCount the number of contact list
         */
        fun onSelectItemChange(selectCount: Int, totalCount: Int)
    }

    // Supplies the fast-scroller bubble text. The last position, which holds the footer, gives an
    // empty title; dividers and friend rows give their firstChar.
    private class ContactAdapter(context: Context) : MyOneAdapter(context),
        SectionTitleProvider {
        override fun getSectionTitle(position: Int): String {
            if (position == itemCount - 1) {
                return ""
            }
            val item = getItem(position)
            return if (item is TalkFriendSelectableImpl) {
                item.firstChar
            } else if (item is TalkGroupDividerImpl) {
                item.firstChar
            } else {
                ""
            }
        }

    }


    companion object {
        private val TAG = ContactFragment::class.java.simpleName
    }
}
