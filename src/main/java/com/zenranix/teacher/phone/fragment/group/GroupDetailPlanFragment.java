/*
 * Base screen for a group's plan list. It loads data one page at a time through getCall() and
 * wraps the subclass's extraEvent() in a BaseEventImpl, so taps reach the subclass unless select
 * mode is on. When the fragment is editable, a long press starts multi-select and the options menu
 * can delete the selected plan sources after confirmation. setEditable must be called before
 * onCreate, because that is where the options menu is turned on or off. event() returns null until
 * onViewCreated has built the wrapper.
 */
package com.zenranix.teacher.phone.fragment.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.BaseEventImpl;
import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.github.ixretro.adapter.Converter;
import com.github.ixretro.adapter.LayoutImpl;
import com.github.ixretro.adapter.selection.MultipleSelection;
import com.github.ixretro.adapter.selection.Selection;
import com.github.ixretro.starter.broadcast.BroadcastUtils;
import com.github.ixretro.starter.retrofit.SafeCallback;
import com.wellero.base.api.Api;
import com.wellero.base.impl.SafeApiListCallback;
import com.wellero.base.model.Return;
import com.nulldreams.notify.toast.ToastCenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class GroupDetailPlanFragment<D, W, L extends LayoutImpl> extends GroupDetailFragment<D>
        implements Converter<D, L> {

    /**
     * Set through setEditable. It is read in onCreate to decide on the options menu and on every
     * long press to allow select mode.
     */
    private boolean editable;

    /**
     * One callback made with the fragment and used by every load. onDestroyView clears it.
     */
    private SafeApiListCallback<D> apiListCallback = new SafeApiListCallback<D>(this, true) {
        @Override
        public void onResponse() {
            if (swipeRefreshLayout() != null && swipeRefreshLayout().isRefreshing()) {
                swipeRefreshLayout().setRefreshing(false);
            }
        }

        @Override
        public void onDataList(@NonNull List<D> dataList, String msg) {
            // Page 0 means a fresh load, so old items are removed and the list jumps to the top
            // before the new page is added.
            if (page() == 0) {
                getAdapter().clearData().notifyDataSetChanged();
                recyclerView().scrollToPosition(0);
            }
            getAdapter().addAll(dataList, GroupDetailPlanFragment.this).autoNotify();
            getAdapter().notifySuccessFooter();
        }

        @Override
        public void onEmptyList(String msg) {
            getAdapter().notifyEmptyFooter();
        }

        @Override
        public void onError(int code, @NonNull String msg) {
            getAdapter().notifyEmptyFooter();
        }
    };

    /**
     * Built in onViewCreated, because it wraps extraEvent(), which the subclass supplies.
     */
    private BaseEventImpl<W> baseEvent = null;

    private MultipleSelection selection = null;

    private EventImpl<String> plusEvent = new EventImpl<String>() {
        @Override
        public void onClick(@NotNull View itemView, String item) {
        }

        @Override
        public boolean onLongClick(@NotNull View itemView, String item) {
            return false;
        }
    };

    /**
     * Sends a local "ACTION_GROUP_CHANGE" broadcast with the group's type under "type", for any
     * receiver of that action.
     */
    public void notifyGroupChanged() {
        Intent intent = new Intent("ACTION_GROUP_CHANGE");
        intent.putExtra("type", group().type);
        BroadcastUtils.INSTANCE.sendBroadcast(getContext(), intent);
    }

    abstract EventImpl<W> extraEvent();

    public final EventImpl<W> event() {
        return baseEvent;
    }

    @Override
    public void onScrollBottom() {
        // No new page is requested while a load is still running.
        if (getAdapter().isLoading()) {
            return;
        }
        pageIncrease();
        loadData();
    }

    @Override
    public void onRefresh() {
        // A refresh during a load only stops the spinner; otherwise the page is reset so the
        // results replace the list.
        if (getAdapter().isLoading()) {
            swipeRefreshLayout().setRefreshing(false);
            return;
        }
        pageReset();
        loadData();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Starts a new multiple selection on the adapter and returns it so the caller can select the
     * first item; the caller must rebuild the menu.
     */
    MultipleSelection enterSelectMode() {
        selection = Selection.Companion.obtainMultiple(getAdapter()).start();
        return selection;
    }

    /**
     * Checks only for non-null, while the click handler also checks isStarted.
     */
    boolean isInSelectMode() {
        return selection != null;
    }

    public SafeApiListCallback<D> apiListCallback() {
        return apiListCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the value of editable at this point decides whether the menu appears.
        setHasOptionsMenu(editable);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        baseEvent = new BaseEventImpl<W>(extraEvent()) {
            @Override
            public void onClick(@NotNull View itemView, W item) {
                // While a selection is running, a tap selects the item; otherwise the call goes to
                // the BaseEventImpl superclass, which was given extraEvent().
                if (selection != null && selection.isStarted()) {
                    selection.select(item);
                } else {
                    super.onClick(itemView, item);
                }
            }

            @Override
            public boolean onLongClick(@NotNull View itemView, W item) {
                // Non-editable fragments ignore long presses and return false.
                if (isEditable()) {
                    enterSelectMode().select(item);
                    getActivity().invalidateOptionsMenu();
                    return true;
                }
                return false;
            }
        };

        loadData();

    }

    private void loadData() {
        getAdapter().notifyLoadingFooter();
        getCall().enqueue(apiListCallback);
    }

    @Override
    public boolean onBackPress() {
        if (isInSelectMode()) {
            quitSelectMode();
            return true;
        } else {
            return super.onBackPress();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.bar_delete) {
            if (selection != null && selection.isStarted()) {
                // Pressing delete with nothing selected leaves select mode instead of opening the
                // dialog.
                if (!selection.hasSelectedItems()) {
                    quitSelectMode();
                    return true;
                }

                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.text_dialog_sure_to_delete)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The selected data is captured at confirmation, so the callback
                                // removes exactly these items and hands them to afterRemoveItems.
                                final List<W> selectedData = selection.selectedData();
                                Api.getService().deletePlanSource(group().id, getSelectedIds(selectedData))
                                        .enqueue(new SafeCallback<Return>(GroupDetailPlanFragment.this) {
                                            @Override
                                            public void onResult(@NonNull Return result) {
                                                quitSelectMode();
                                                if (!result.isOk()) {
                                                    ToastCenter.with(getContext()).text(result.message).showShort();
                                                    return;
                                                }
                                                getAdapter().removeManyData(selectedData).autoNotify();
                                                afterRemoveItems(selectedData);
                                            }

                                            @Override
                                            public void onError(@NonNull Throwable e) {
                                                ToastCenter.with(getContext())
                                                        .text(e.getMessage()).showShort();
                                            }
                                        });
                            }
                        }).show();


            }
        }
        // Reached in every case, including after the dialog is shown.
        return super.onOptionsItemSelected(item);
    }

    abstract String getSelectedIds(List<W> multiItems);

    abstract void afterRemoveItems(List<W> removedItems);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        apiListCallback.clear();
        // Leaving select mode with the view releases the selection and rebuilds the menu.
        quitSelectMode();
    }

    void quitSelectMode() {
        if (selection != null) {
            selection.end().release();
            selection = null;
            getActivity().invalidateOptionsMenu();
        }
    }
}
