/*
 * Drives the image-editing screen for a stored group. On creation it fetches every image of the
 * group through the shared list callback. The option menu switches between a delete bar and an
 * edit bar depending on delete mode. Delete and move both turn the checked ImageDelegate rows into
 * a list of pic_id values and send them to the server comma-joined; on a successful Return,
 * removeSelected strips the matching rows. Adding an image goes through the activity's gallery or
 * camera picker, which calls back into onGetImage to upload the picked file.
 */
package com.zenranix.teacher.phone.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.GroupActivity;
import com.zenranix.teacher.phone.adapter.delegate.GroupItemDelegate;
import com.zenranix.teacher.phone.adapter.delegate.ImageDelegate;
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
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Group;
import com.wellero.base.model.MaterialImage;
import com.wellero.base.model.Return;
import com.nulldreams.notify.toast.ToastCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupImgEditorStorePresenter extends GroupImgEditorPresenter {
    
    /**
     * Candidate target groups for the move action; when null or empty, the move item does nothing
     * beyond its selection check.
     */
    private ArrayList<Group> mOtherGroups;
    
    public GroupImgEditorStorePresenter(GroupActivity view, Group group, 
                                        ArrayList<Group> otherGroups) {
        super(view, group);
        mOtherGroups = otherGroups;
    }

    @Override
    public void onCreated(Bundle savedInstance) {
        super.onCreated(savedInstance);
        // Offset 0 with Integer.MAX_VALUE as the limit asks for the whole group in one page; the
        // response lands in the inherited callback() and so in the parent's onGetResponse.
        Api.getService().getImagesInGroup(getGroup().group_id, 0, Integer.MAX_VALUE).enqueue(callback());
    }

    @Override
    protected void onGetImagesFromMetis(ArrayList<MaterialImage> result) {

    }

    @Override
    protected void onGetImagesFromStore(ArrayList<Integer> result) {

    }

    @Override
    protected void onEnterDeleteMode() {

    }

    @Override
    protected void onExitDeleteMode() {

    }

    @Override
    public boolean onCreateOptionMenu(Menu menu) {
        // The inflated bar depends on the current mode, so the menu must be rebuilt after a mode
        // change for the bar to follow.
        if (isInDeleteMode()) {
            getView().getMenuInflater().inflate(R.menu.menu_group_store_delete_bar, menu);
        } else {
            getView().getMenuInflater().inflate(R.menu.menu_group_store_edit_bar_img, menu);
            // Only the edit bar gets the public switch; the delete bar has none.
            enablePublicSwitch(menu);
        }
        return true;
    }

    @Override
    public boolean onOptionMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.bar_delete:
                // Returning true consumes the click without sending any request when nothing is
                // checked.
                if (!getView().getAdapter().multipleControl().hasCheckedOnes()) {
                    ToastCenter.with(getView()).text(R.string.toast_no_selected_ones).showShort();
                    return true;
                }
                List<Checkable> checkables = getView()
                        .getAdapter().multipleControl().getAllCheckedOnes();
                if (!getView().getAdapter().multipleControl().hasCheckedOnes()) {
                    break;
                }
                // Calls getSource() on each checked ImageDelegate and reads its pic_id field,
                // giving one Integer per checked image.
                List<Integer> ids = Selector.selector(ImageDelegate.class, checkables)
                        .extractAll(
                                Path.with(ImageDelegate.class, Integer.class)
                                    .methodWith("getSource")
                                    .fieldWith("pic_id")
                        );
                int size = ids.size();
                StringBuilder builder = new StringBuilder();
                // Joins the ids with no trailing comma, e.g. [12, 7, 30] becomes "12,7,30", which
                // is the form passed to deleteSources.
                for (int i = 0; i < size; i++) {
                    if (i > 0) {
                        builder.append(",");
                    }
                    builder.append(ids.get(i));
                }
                getView().showWaitingMask();
                // The callback captures this array, so the same ids drive row removal once the
                // server confirms.
                Integer[] idsArray = new Integer[ids.size()];
                ids.toArray(idsArray);
                Api.getService().deleteSources(getGroup().group_id, builder.toString())
                                .enqueue(new Callback<Return>() {
                    @Override
                    public void onResponse(Call<Return> call, Response<Return> response) {
                        getView().dismissWaitingMask();
                        // An HTTP error, an empty body or success == false leaves the list
                        // untouched; the mask is dismissed first so it clears on every path.
                        if (!response.isSuccessful() || response.body() == null ||
                            !response.body().success) {
                            return;
                        }
                        removeSelected(idsArray);
                    }
        
                    @Override
                    public void onFailure(Call<Return> call, Throwable t) {
                        getView().dismissWaitingMask();
                    }
                });
                break;
            case R.id.bar_move:
                if (!getView().getAdapter().multipleControl().hasCheckedOnes()) {
                    ToastCenter.with(getView()).text(R.string.toast_no_selected_ones).showShort();
                    return true;
                }
                // This check comes after the selection check, so the no-selection toast still
                // shows even when there are no target groups.
                if (mOtherGroups == null || mOtherGroups.isEmpty()) {
                    return true;
                }
                List<Checkable> checkedOnes = getView().getAdapter().multipleControl()
                        .getAllCheckedOnes();
                // The ids are taken now, before the dialog opens, so the listener below works from
                // this snapshot rather than from the selection at tap time.
                List<Integer> selectedIds = Selector.selector(ImageDelegate.class, checkedOnes)
                                                    .extractAll(
                                                            Path.with(ImageDelegate.class,
                                                                      Integer.class)
                                                                .methodWith("getSource")
                                                                .fieldWith("pic_id")
                                                    );
                // The parent is null because the inflated view is handed to the dialog through
                // setView.
                View dialogContent = LayoutInflater.from(getView()).inflate(R.layout
                                                             .dialog_recycler_view, null);
                RecyclerView recyclerView = dialogContent.findViewById(R.id
                                                                              .recycler_view);
                DelegateAdapter adapter = new DelegateAdapter(getView());
                recyclerView.setAdapter(adapter);
                
                // show() builds and displays the dialog and returns it, which lets the listener
                // below dismiss it.
                AlertDialog dialog = new AlertDialog.Builder(getView())
                        .setTitle(R.string.title_dialog_move_to)
                        .setView(dialogContent)
                        .show();

                // Fires when a group row in the dialog raises a view event; data is the tapped
                // Group, and its group_id becomes the move target.
                OnViewEventListener<Group, GroupItemHolder> onViewEventListener =
                        (eventCode, itemView, data, seats, holder, position, adapter1) -> {
                            int size1 = selectedIds.size();
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < size1; i++) {
                                if (i > 0) {
                                    sb.append(",");
                                }
                                sb.append(selectedIds.get(i));
                            }
                            getView().showWaitingMask();
                            // The dialog closes before the request is sent, and the waiting mask
                            // covers the screen until the response or the failure arrives.
                            dialog.dismiss();
                            Api.getService().moveSources(getGroup().group_id,
                                                         data.group_id,
                                                         sb.toString()
                            ).enqueue(new Callback<Return>() {
                                @Override
                                public void onResponse(Call<Return> call, Response<Return> response) {
                                    getView().dismissWaitingMask();
                                    // Only a successful Return removes the moved rows, as with
                                    // delete; a failed move leaves the list as it was.
                                    if (response.isSuccessful() && response.body() != null &&
                                        response.body().success) {
                                        Integer[] idsArray = new Integer[selectedIds.size()];
                                        selectedIds.toArray(idsArray);
                                        removeSelected(idsArray);
                                    }
                                }

                                @Override
                                public void onFailure(Call<Return> call, Throwable t) {
                                    getView().dismissWaitingMask();
                                }
                            });

                        };
                // Each other group becomes a GroupItemDelegate bound to the shared listener, and
                // autoNotify refreshes the dialog's list after the add.
                adapter.addAll(mOtherGroups, (parserAdapter, data) ->
                        new GroupItemDelegate(data, onViewEventListener)
                ).autoNotify();
                break;
            case R.id.from_gallery:
                // The activity runs the picker with this presenter as the receiver, and the result
                // arrives in onGetImage.
                getView().getImageFromGallery(this);
                return true;
            case R.id.from_camera:
                getView().getImageFromCamera(this);
                return true;
            default:
                // Unknown items return false so the caller can handle them.
                return false;
        }
        return true;
    }
    
    /**
     * Removes every ImageDelegate row whose getSource().pic_id is in ids, then refreshes the
     * adapter and reports the change in count.
     */
    private void removeSelected(Integer[] ids) {
        getView().getAdapter()
                .selector(ImageDelegate.class)
                .where(
                        Path.with(ImageDelegate.class, Integer.class)
                            .methodWith("getSource")
                            .fieldWith("pic_id"),
                        Operator.OPERATOR_IN,
                        ids)
                .remove(new ListSelector.OnRemoveCallback<ImageDelegate>() {
                    @Override
                    public void onRemoved(int i, ImageDelegate imageDelegate) {
            
                    }
        
                    @Override
                    public void onRemoveComplete(int i) {
                        getView().getAdapter().notifyDataSetChangedSafety();
                        Router.resourceCountChanged(getView(), 
                                                    getGroup().group_id, true, ids.length);
                    }
                });
    }

    @Override
    public void onGetImage(int requestCode, int resultCode, Intent data, File file) {
        // The mask stays up until appendCallback, inherited from the parent, handles the upload
        // result.
        getView().showWaitingMask();
        // Uploads the picked file into this group tagged with the logged-in admin's id, so
        // AccountManager must already hold an admin.
        Api.addImageToGroup(getGroup().group_id,
                            AccountManager.getInstance().getAdmin().admin_id, file)
                .enqueue(appendCallback());
    }
}
