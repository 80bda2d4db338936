/*
 * Base screen for a group's own store list. It loads data one page at a time through getCall(),
 * converts each model into adapter items and marks the result with a loading, success, empty or
 * failed footer. A long press on an item switches to multi-select mode, which is held in
 * `selection`; every entry into or exit from that mode calls invalidateOptionsMenu, so the menu
 * swaps between the delete/move bar and the normal menu. A delete or move that succeeds removes
 * the selected items and sends a store-changed notice, and select mode ends once the request has
 * been answered.
 */
package com.zenranix.teacher.phone.fragment.group;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.MyStoreActivity;
import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.github.ixretro.adapter.Converter;
import com.github.ixretro.adapter.LayoutImpl;
import com.github.ixretro.adapter.selection.MultipleSelection;
import com.github.ixretro.adapter.selection.Selection;
import com.github.ixretro.starter.retrofit.SafeCallback;
import com.wellero.base.api.Api;
import com.wellero.base.impl.SafeApiListCallback;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Group;
import com.wellero.base.model.Return;
import com.nulldreams.notify.toast.ToastCenter;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @param <D> Models' type
 * @param <W> Wrapper's type
 * @param <L> Layout's type
 */
public abstract class GroupDetailMyStoreFragment<D, W, L extends LayoutImpl> extends GroupDetailFragment<D> implements Converter<D, L> {

    /**
     * Null until onViewCreated builds it. Every loadData call enqueues this same instance, and it
     * is cleared when the view is destroyed.
     */
    public SafeApiListCallback<D> apiListCallback = null;

    /**
     * Select mode is on only while this is non-null and started. enterSelectMode creates it, and
     * quitSelectMode ends it, releases it and sets it back to null.
     */
    private MultipleSelection selection = null;

    /**
     * Item handler that subclasses get through event(). In select mode a tap goes to the
     * selection; otherwise it goes to the subclass's onClickEvent.
     */
    private EventImpl<W> event = new EventImpl<W>() {
        @Override
        public void onClick(@NotNull View itemView, W item) {
            if (isSelectedMode()) {
                selection.select(item);
            } else {
                onClickEvent(itemView,item);
            }
        }

        // The first long press starts select mode with the pressed item and consumes the event.
        // Once in select mode, a long press returns false and is not handled here.
        @Override
        public boolean onLongClick(@NotNull View itemView, W item) {
            if (!isSelectedMode()) {
                enterSelectMode(item);
                return true;
            }
            return false;
        }
    };

    public GroupDetailMyStoreFragment() {
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh during a running load only stops the spinner, so the load in progress
        // is not restarted or doubled.
        if (getAdapter().isLoading()) {
            //When loading, we can not disturb load behavior.
            Objects.requireNonNull(swipeRefreshLayout()).setRefreshing(false);
            return;
        }
        // Resetting the page first makes onDataList see page 0, so the refreshed results replace
        // the old list instead of being appended.
        pageReset();
        loadData();
    }

    @Override
    public void onScrollBottom() {
        // Same guard as in onRefresh: reaching the bottom while a page is still loading does not
        // queue a second request.
        if (getAdapter().isLoading()) {
            //When loading, we can not disturb load behavior.
            return;
        }
        pageIncrease();
        //Load next page data
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which picks the menu by select mode.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after super.onViewCreated so its handlers can reach the adapter, the recycler
        // view and the swipe layout that now exist.
        apiListCallback = new SafeApiListCallback<D>(this, true) {

            @Override
            public void onResponse() {
                // Runs for every kind of response, so the refresh spinner stops whether the page
                // brought data, nothing or an error.
                if (swipeRefreshLayout() != null && swipeRefreshLayout().isRefreshing()) {
                    swipeRefreshLayout().setRefreshing(false);
                }
            }

            @Override
            public void onDataList(@NonNull List<D> dataList, String msg) {
                // Page 0 means a first load or a refresh, so the list jumps to the top and is
                // emptied before the new items are added. Later pages are appended.
                if (page() == 0) {
                    recyclerView().scrollToPosition(0);
                    getAdapter().clearData().autoNotify();
                }
                // Each model is turned into an item by this fragment's Converter implementation.
                getAdapter().addAll(dataList, GroupDetailMyStoreFragment.this);
                getAdapter().notifySuccessFooter();
            }

            @Override
            public void onEmptyList(String msg) {
                getAdapter().notifyEmptyFooter();
            }

            @Override
            public void onError(int code, @NonNull String msg) {
                getAdapter().notifyFailedFooter(msg);
            }
        };

        loadData();

    }

    @Override
    public boolean onBackPress() {
        if (isSelectedMode()) {
            quitSelectMode();
            return true;
        } else {
            return super.onBackPress();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Select mode shows only the delete/move bar. Otherwise the subclass menu is built first,
        // because enablePublicSwitch looks for the bar_public item in it and does nothing if it is
        // absent.
        if (isSelectedMode()) {
            inflater.inflate(R.menu.menu_group_store_delete_bar, menu);
        } else {
            onCreateUniqueMenu(menu, inflater);
            enablePublicSwitch(menu);
        }
    }

    /**
     * Create unique menu for each sub class.
     */
    public abstract void onCreateUniqueMenu(Menu menu, MenuInflater inflater);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // In this class, a non-null selection always means select mode is started. Menu clicks
        // outside select mode go to the superclass.
        if (selection != null) {
            if (selection.hasSelectedItems()) {
                // Captured now for the move request, with the items both requests remove (back may
                // end select mode before the answer). The delete path reads the ids again when the
                // dialog is confirmed.
                final String selectedIds = getSelectedIds();
                final List<LayoutImpl<?>> selectedItems = selection.selectedItems();

                switch (item.getItemId()) {
                    case R.id.bar_delete:
                        // The delete runs only after confirmation. Cancel closes the dialog and
                        // leaves select mode and the selection as they are.
                        new AlertDialog.Builder(getContext())
                                .setMessage(R.string.text_dialog_sure_to_delete)
                                .setNegativeButton(android.R.string.cancel, null)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // group().id is the group shown in this fragment; the ids
                                        // name the selected items.
                                        Api.getService().deleteSources(
                                                group().id, getSelectedIds())
                                                .enqueue(new SafeCallback<Return>(GroupDetailMyStoreFragment.this) {
                                                    @Override
                                                    public void onResult(@NonNull Return result) {
                                                        ToastCenter.with(getContext())
                                                                .text(result.message).showShort();
                                                        // The server message is shown either way. Items are
                                                        // removed and the store-changed notice is sent with
                                                        // the group's type only when the result is ok.
                                                        if (result.isOk()) {
                                                            getAdapter().removeMany(selectedItems).autoNotify();
                                                            MyStoreActivity.MyMediaFragment.Companion.notifyMyStoreChanged(getContext(), group().type);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(@NonNull Throwable e) {
                                                        ToastCenter.with(getContext())
                                                                .text(e.getMessage()).showShort();
                                                    }

                                                    @Override
                                                    public void onPostResponse() {
                                                        quitSelectMode();
                                                    }
                                                });
                                    }
                                }).show();
                        break;
                    case R.id.bar_move:

                        // Opens a group picker that lists the admin's groups, excludes this group,
                        // and passes 20 for video groups and 10 otherwise. Inside the listener,
                        // the parameter `group` is the chosen target, while group() is still this
                        // fragment's group.
                        GroupChooseFragment.Companion.newInstance()
                                .withListCall(Api.getService().getGroups(AccountManager.getInstance().getAdmin().admin_id,
                                        group().isVideoType() ? Group.TYPE_VIDEO : Group.TYPE_IMAGE))
                                .except(group().id).listenBy(new GroupChooseFragment.OnGroupListener() {
                            @Override
                            public void onGroupSelected(@NotNull Group group) {
                                // Moves the ids captured before the picker opened from this group
                                // (group().id) to the chosen group (group.group_id).
                                Api.getService().moveSources(group().id, group.group_id, selectedIds)
                                        .enqueue(new SafeCallback<Return>(GroupDetailMyStoreFragment.this) {
                                            @Override
                                            public void onResult(@NonNull Return result) {
                                                ToastCenter.with(getContext()).text(result.message).showShort();
                                                if (result.isOk()) {
                                                    getAdapter().removeMany(selectedItems).autoNotify();
                                                    MyStoreActivity.MyMediaFragment.Companion.notifyMyStoreChanged(getContext(), group().type);
                                                }
                                            }

                                            @Override
                                            public void onError(@NonNull Throwable e) {
                                                ToastCenter.with(getContext())
                                                        .text(e.getMessage()).showShort();
                                            }

                                            @Override
                                            public void onPostResponse() {
                                                quitSelectMode();
                                            }
                                        });
                            }
                        }).show(getChildFragmentManager(), group().name);
                        break;
                }
                // Returns true for any menu item while items are selected, including ids that are
                // not delete or move.
                return true;
            } else {
                // With no items selected, a toast explains this, nothing is sent and select mode
                // stays on.
                ToastCenter.with(getContext())
                        .text(R.string.toast_no_selected_ones).showShort();
                return false;
            }
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Return ids of the selected items.
     *
     * @return ids.
     */
    private String getSelectedIds() {
        // Can only be called while selection is non-null; the subclass decides how the selected
        // wrappers become one id string.
        return getSelectedIds(selection.selectedData());
    }

    /**
     * Builds the single id string sent to the delete and move requests from the selected wrapper
     * objects.
     */
    public abstract String getSelectedIds(@NonNull List<W> data);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callback is cleared along with the view; the next onViewCreated makes a new one.
        apiListCallback.clear();
    }

    private void loadData() {
        // The loading footer is shown before the request is enqueued, so the list shows progress
        // until one of the callback's footer methods replaces it.
        getAdapter().notifyLoadingFooter();
        getCall().enqueue(apiListCallback);
    }

    public abstract void onClickEvent(View itemView, W item);

    /**
     * Starts a multiple selection on the adapter with the pressed item already selected, then
     * rebuilds the menu to show the delete/move bar. requireNonNull throws if the fragment has no
     * activity.
     */
    private void enterSelectMode(W item) {
        selection = Selection.Companion.obtainMultiple(getAdapter()).start();
        selection.select(item);
        Objects.requireNonNull(getActivity()).invalidateOptionsMenu();
    }

    private void quitSelectMode() {
        // Does nothing unless select mode is on, so back presses and repeated request callbacks
        // can call it more than once.
        if (selection != null && selection.isStarted()) {
            selection.end().release();
            selection = null;
            Objects.requireNonNull(getActivity()).invalidateOptionsMenu();
        }
    }

    public boolean isSelectedMode() {
        return selection != null && selection.isStarted();
    }

    public final EventImpl<W> event() {
        return event;
    }

    /**
     * Sets up the public/private switch in the menu. Users who are not teachers see it hidden. For
     * teachers, the title and check state follow group().isPublic, and each toggle sends 10 when
     * checked and 0 when unchecked.
     */
    public final void enablePublicSwitch(Menu menu) {
        MenuItem item = menu.findItem(R.id.bar_public);
        if (item != null) {
            if (!AccountManager.getInstance().isTeacher()) {
                item.setVisible(false);
                return;
            }
            View actionView = item.getActionView();
            final SwitchCompat switchCompat = actionView.findViewById(R.id.switch_compat);
            final AppCompatTextView title = actionView.findViewById(R.id.title);
            title.setText(group().isPublic
                    ? R.string.title_menu_bar_public
                    : R.string.title_menu_bar_private
            );
            switchCompat.setChecked(group().isPublic);
            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                    // The local model and title change at once, before the server answers.
                    group().isPublic = isChecked;
                    title.setText(group().isPublic
                            ? R.string.title_menu_bar_public
                            : R.string.title_menu_bar_private
                    );
                    // The switch is disabled while the request runs and is enabled again in
                    // onPostResponse, so only one request is in flight at a time.
                    switchCompat.setEnabled(false);
                    final CompoundButton.OnCheckedChangeListener listener = this;
                    Api.getService().groupPublicSwitch(group().id, isChecked ? 10 : 0)
                            .enqueue(new SafeCallback<Return>(GroupDetailMyStoreFragment.this) {
                                @Override
                                public void onResult(@NonNull Return result) {
                                    ToastCenter.with(getContext()).text(result.message).showShort();
                                    if (!result.isOk()) {
                                        revert();
                                    }
                                    MyStoreActivity.MyMediaFragment.Companion
                                            .notifyMyStoreChanged(getContext(), group().type);
                                }

                                private void revert() {
                                    group().isPublic = !isChecked;
                                    title.setText(group().isPublic
                                            ? R.string.title_menu_bar_public
                                            : R.string.title_menu_bar_private
                                    );
                                    switchCompat.setOnCheckedChangeListener(null);
                                    switchCompat.setChecked(!isChecked);
                                    switchCompat.setOnCheckedChangeListener(listener);
                                }

                                @Override
                                public void onPostResponse() {
                                    switchCompat.setEnabled(true);
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    ToastCenter.with(getContext()).text(e.getMessage()).showShort();
                                    revert();
                                }
                            });
                }
            });
        }
    }
}
