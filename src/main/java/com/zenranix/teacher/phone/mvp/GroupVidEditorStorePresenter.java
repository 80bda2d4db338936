/*
 * Edits a stored video group. On creation it loads all of the group's videos, and the menu
 * switches between a delete bar and an edit bar according to delete mode. Delete and move collect
 * the video_id of each checked ChapterDelegate through reflective selector paths and join the ids
 * into a comma-separated string for the API. After a successful response, the same ids are removed
 * from the adapter. Move first shows a dialog that lists the other groups passed to the
 * constructor, and choosing one sends the request. Results from the parent's picker items are
 * accepted but ignored here.
 */
package com.zenranix.teacher.phone.mvp;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.GroupActivity;
import com.zenranix.teacher.phone.adapter.delegate.ChapterDelegate;
import com.zenranix.teacher.phone.adapter.delegate.GroupItemDelegate;
import com.zenranix.teacher.phone.adapter.holder.GroupItemHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.extension.Checkable;
import com.github.ixretro.selector.ListSelector;
import com.github.ixretro.selector.Operator;
import com.github.ixretro.selector.Path;
import com.github.ixretro.selector.Selector;
import com.wellero.base.Router;
import com.wellero.base.api.Api;
import com.wellero.base.model.Chapter;
import com.wellero.base.model.Group;
import com.wellero.base.model.Return;
import com.nulldreams.notify.toast.ToastCenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GroupVidEditorStorePresenter extends GroupVidEditorPresenter {

    /**
     * Candidate target groups for a move; when this is null or empty, the move item does nothing
     * after its checks.
     */
    private ArrayList<Group> mOtherGroups;

    public GroupVidEditorStorePresenter(GroupActivity activity, Group ig, ArrayList<Group> otherGroups) {
        super(activity, ig);
        mOtherGroups = otherGroups;
    }

    @Override
    public void onCreated(Bundle savedInstance) {
        super.onCreated(savedInstance);
        // Offset 0 and limit Integer.MAX_VALUE fetch the whole group in one page.
        Api.getService().getVideosInGroup(getGroup().group_id, 0, Integer.MAX_VALUE).enqueue(callback());
    }

    @Override
    protected void onEnterDeleteMode() {

    }

    @Override
    protected void onExitDeleteMode() {

    }

    @Override
    public boolean onCreateOptionMenu(Menu menu) {
        // The menu is rebuilt from the current delete mode, and only the edit bar gets the public
        // switch.
        if (isInDeleteMode()) {
            getView().getMenuInflater().inflate(R.menu.menu_group_store_delete_bar, menu);
        } else {
            getView().getMenuInflater().inflate(R.menu.menu_group_store_edit_bar_vid, menu);
            enablePublicSwitch(menu);
        }
        return true;
    }

    @Override
    public boolean onOptionMenuItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.bar_delete:
                // With nothing checked, a toast is shown and no request is sent.
                if (!getView().getAdapter().multipleControl().hasCheckedOnes()) {
                    ToastCenter.with(getView()).text(R.string.toast_no_selected_ones).showShort();
                } else {
                    List<Checkable> vids = getView().getAdapter().multipleControl().getAllCheckedOnes();
                    if (getView().getAdapter().multipleControl().hasCheckedOnes()) {
                        // The path reads getSource().video_id from each checked delegate, so the
                        // checked items are expected to be ChapterDelegates.
                        List<Integer> selectedImages = Selector.selector(ChapterDelegate.class, vids)
                                .extractAll(Path.with(ChapterDelegate.class, Integer.class)
                                        .methodWith("getSource")
                                        .fieldWith("video_id"));

                        // Ids [12, 15, 20] become "12,15,20", with a separator before every
                        // element except the first.
                        final int size = selectedImages.size();
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < size; i++) {
                            if (i > 0) {
                                builder.append(",");
                            }
                            builder.append(selectedImages.get(i));
                        }

                        getView().showWaitingMask();
                        // The ids are copied into an array now so the callback removes exactly the
                        // ids that were sent.
                        final Integer[] ids =  new Integer[selectedImages.size()];
                        selectedImages.toArray(ids);
                        Api.getService().deleteSources(getGroup().group_id, builder.toString()).enqueue(new retrofit2.Callback<Return>() {
                            @Override
                            public void onResponse(Call<Return> call, Response<Return> response) {
                                getView().dismissWaitingMask();
                                // Items are removed locally only when the HTTP call succeeds, a
                                // body exists and its success flag is set; otherwise the list
                                // stays as it is and no message is shown.
                                if (response.isSuccessful() && response.body() != null && response.body().success) {
                                    removeSelected(ids);
                                }
                            }

                            @Override
                            public void onFailure(Call<Return> call, Throwable t) {
                                getView().dismissWaitingMask();
                            }
                        });
                    }
                }
                break;
            case R.id.bar_move:
                if (!getView().getAdapter().multipleControl().hasCheckedOnes()) {
                    ToastCenter.with(getView()).text(R.string.toast_no_selected_ones).showShort();
                } else {
                    if (!getView().getAdapter().multipleControl().hasCheckedOnes()) {
                        ToastCenter.with(getView()).text(R.string.toast_no_selected_ones).showShort();
                    } else if (mOtherGroups != null && !mOtherGroups.isEmpty()) {
                        // This branch is reached only when there are other groups to move into.
                        List<Checkable> images = getView().getAdapter().multipleControl().getAllCheckedOnes();
                        final List<Integer> selectedImages = Selector.selector(ChapterDelegate.class, images)
                                .extractAll(Path.with(ChapterDelegate.class, Integer.class)
                                        .methodWith("getSource")
                                        .fieldWith("video_id"));

                        // The dialog body is a RecyclerView whose adapter is filled at the end of
                        // this branch, once the row listener exists.
                        View view = LayoutInflater.from(getView()).inflate(R.layout.dialog_recycler_view, null);
                        RecyclerView rv = view.findViewById(R.id.recycler_view);
                        DelegateAdapter adapter = new DelegateAdapter(getView());
                        rv.setAdapter(adapter);
                        final AlertDialog dialog = new AlertDialog.Builder(getView())
                                .setTitle(R.string.title_dialog_move_to)
                                .setView(view)
                                .show();

                        // An event on any group row makes that row's group the target, and the
                        // dialog is closed before the request is sent.
                        OnViewEventListener<Group, GroupItemHolder> listener = (eventCode, view1, group, adapter12, holder, position, itemView)
                                -> {
                            final int size = selectedImages.size();
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < size; i++) {
                                if (i > 0) {
                                    builder.append(",");
                                }
                                builder.append(selectedImages.get(i));
                            }
                            getView().showWaitingMask();
                            dialog.dismiss();
                            // Sends the source group id, the target group id and the joined id
                            // string.
                            Api.getService().moveSources(getGroup().group_id, group.group_id, builder.toString()).enqueue(new retrofit2.Callback<Return>() {
                                @Override
                                public void onResponse(Call<Return> call, Response<Return> response) {
                                    getView().dismissWaitingMask();
                                    if (response.isSuccessful() && response.body() != null && response.body().success) {
                                        // The ids come from selectedImages, which was captured
                                        // when the dialog opened, not from the current checked
                                        // set.
                                        Integer[] ids = new Integer[selectedImages.size()];
                                        selectedImages.toArray(ids);
                                        removeSelected(ids);
                                    }
                                }

                                @Override
                                public void onFailure(Call<Return> call, Throwable t) {
                                    getView().dismissWaitingMask();
                                }
                            });
                        };
                        adapter.addAll(mOtherGroups, (adapter1, data) -> new GroupItemDelegate(data, listener)).autoNotify();
                    }
                }
                break;
            default:
                // All other items, including the picker entries, go to the parent.
                result = super.onOptionMenuItemSelected(item);
        }
        return result;
    }

    /**
     * Picker results are accepted but dropped by this presenter.
     */
    @Override
    protected void onGetChaptersFromMetis(ArrayList<Chapter> images) {}

    @Override
    protected void onGetChaptersFromStore(ArrayList<Integer> images) {}

    /**
     * Removes every ChapterDelegate whose getSource().video_id is in ids, using OPERATOR_IN; both
     * delete and move use it.
     */
    private void removeSelected(final Integer[] ids) {
        getView().getAdapter().selector(ChapterDelegate.class)
                .where(Path.with(ChapterDelegate.class, Integer.class).methodWith("getSource").fieldWith("video_id"),
                        Operator.OPERATOR_IN, ids)
                .remove(new ListSelector.OnRemoveCallback<ChapterDelegate>() {

                    @Override
                    public void onRemoved(int i, ChapterDelegate imageDelegate) {

                    }

                    @Override
                    public void onRemoveComplete(int i) {
                        getView().getAdapter().notifyDataSetChangedSafety();
                        Router.resourceCountChanged(getView(), getGroup().group_id, true, ids.length);
                    }
                });
    }

}
