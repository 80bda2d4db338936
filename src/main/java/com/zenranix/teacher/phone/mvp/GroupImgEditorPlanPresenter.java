/*
 * Edits the images of a plan group. On creation it fetches all of the group's images in one
 * request. The menu adds images from several sources or deletes the checked ones, and every
 * addition is sent through the shared append callback. Picker screens are started with request
 * codes 1 and 3, whose results the parent turns into onGetImagesFromMetis and onGetImagesFromStore
 * calls; camera and gallery images arrive through onGetImage. Each add request shows the waiting
 * mask, and the parent's response handlers dismiss it.
 */
package com.zenranix.teacher.phone.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.GroupActivity;
import com.zenranix.teacher.phone.adapter.delegate.ImageDelegate;
import com.github.ixretro.adapter.extension.Checkable;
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

public class GroupImgEditorPlanPresenter extends GroupImgEditorPresenter {
    public GroupImgEditorPlanPresenter(GroupActivity activity, Group group) {
        super(activity, group);
    }

    @Override
    public void onCreated(Bundle savedInstance) {
        super.onCreated(savedInstance);
        // Offset 0 with Integer.MAX_VALUE as the limit asks for the whole list at once. The
        // parent's callback() handles the result.
        Api.getService().getImagesOfPlanGroup(getGroup().group_id, 0, Integer.MAX_VALUE).enqueue(callback());
    }

    @Override
    public boolean onCreateOptionMenu(Menu menu) {
        // The menu depends on the mode. switchDeleteMode calls invalidateOptionsMenu so that the
        // menu can be rebuilt after each toggle.
        if (isInDeleteMode()) {
            getView().getMenuInflater().inflate(R.menu.menu_group_plan_delete_bar, menu);
        } else {
            getView().getMenuInflater().inflate(R.menu.menu_group_plan_img_edit_bar, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionMenuItemSelected(MenuItem item) {
        // Returns true for every id handled below and false for any other item.
        boolean b = true;
        switch (item.getItemId()) {
            // Store and share open the same picker action. The share extra is true only for
            // from_share, and both results come back under request code 3 as a list of ids.
            case R.id.from_store:
            case R.id.from_share:
                Intent storeIt = new Intent("com.aldezo.action.ACTION_GET_MY_MATERIAL_RESOURCE");
                storeIt.putExtra("type", Group.TYPE_IMAGE);
                storeIt.putExtra("share", (item.getItemId() == R.id.from_share));
                // request code 3: images picked from the user's store
                getView().startActivityForResult(storeIt, 3);
                break;
            case R.id.from_camera:
                // This presenter is passed as the callback, so camera and gallery results come
                // back through onGetImage.
                getView().getImageFromCamera(this);
                break;
            case R.id.from_gallery:
                getView().getImageFromGallery(this);
                break;
            case R.id.from_metis:
                Intent intent = new Intent("com.aldezo.action.ACTION_GET_METIS_RESOURCE");
                intent.putExtra("type", 10);

                // request code 1: images picked from Metis
                getView().startActivityForResult(intent, 1);
                break;
            case R.id.bar_delete:
                // With nothing checked, only a toast is shown and no request is sent.
                if (!getView().getAdapter().multipleControl().hasCheckedOnes()) {
                    ToastCenter.with(getView()).text(R.string.toast_no_selected_ones).showShort();
                } else {
                    List<Checkable> checkedOnes = getView().getAdapter().multipleControl().getAllCheckedOnes();
                    // Extracts getSource().pic_id from each checked item.
                    List<Integer> allSources = Selector.selector(Checkable.class, checkedOnes)
                            .extractAll(Path.with(Checkable.class, Integer.class).methodWith("getSource").fieldWith("pic_id"));

                    // Builds a comma list with a separator before every id except the first, so
                    // ids 4, 9 and 12 give "4,9,12". toDelKeys keeps the same ids in the same
                    // order, for removing rows once the server agrees.
                    StringBuilder foreignKeys = new StringBuilder();
                    final Integer[] toDelKeys = new Integer[checkedOnes.size()];
                    for (int i = 0; i < checkedOnes.size(); i++) {
                        if (i > 0) {
                            foreignKeys.append(',');
                        }
                        toDelKeys[i] = allSources.get(i);
                        foreignKeys.append(allSources.get(i));
                    }

                    Api.getService().deletePlanSource(getGroup().group_id, foreignKeys.toString())
                            .enqueue(new Callback<Return>() {
                                @Override
                                public void onResponse(Call<Return> call, Response<Return> response) {
                                    if (response.isSuccessful() && response.body().success) {
                                        // Rows are removed locally only after a successful
                                        // response: every ImageDelegate whose getSource().pic_id
                                        // is in toDelKeys. The adapter is then refreshed, and the
                                        // router is notified with true and the number of deleted
                                        // ids.
                                        getView().getAdapter()
                                                .selector(ImageDelegate.class)
                                                .where(Path.with(ImageDelegate.class, Integer.class)
                                                        .methodWith("getSource")
                                                        .fieldWith("pic_id"), Operator.OPERATOR_IN, toDelKeys)
                                                .remove();
                                        getView().getAdapter().notifyDataSetChangedSafety();

                                        Router.resourceCountChanged(getView(), getGroup().group_id, true, toDelKeys.length);
                                    }
                                }

                                @Override
                                public void onFailure(Call<Return> call, Throwable t) {
                                    // On network failure the rows stay and only the error is
                                    // shown.
                                    ToastCenter.with(getView()).text(t.getLocalizedMessage()).showShort();
                                }
                            });
                }
                break;
            default:
                b = false;
                break;
        }
        return b;
    }

    @Override
    protected void onGetImagesFromMetis(ArrayList<MaterialImage> result) {
        // Joins the picked pic_id values with a comma after every value except the last, so three
        // images with ids 5, 7 and 8 give "5,7,8". An empty list gives an empty string, which is
        // still sent.
        StringBuilder foreignKeys = new StringBuilder();
        for (int i = 0; i < result.size(); i++) {
            foreignKeys.append(result.get(i).pic_id);
            if (i < result.size() - 1) {
                foreignKeys.append(',');
            }
        }
        // The mask is dismissed in onGetResponse or onGetFailed, which the append callback reaches
        // through the parent's onAppendResponse and onAppendFailed.
        getView().showWaitingMask();
        // source 1: from Metis
        Api.addImageToPlanGroup(getGroup().group_id, 1, foreignKeys.toString(),
                AccountManager.getInstance().getAdmin().admin_id, null)
                .enqueue(appendCallback());
    }

    @Override
    protected void onGetImagesFromStore(ArrayList<Integer> result) {
        // Same joining as above, but over the plain ids returned by the store picker.
        StringBuilder foreignKeys = new StringBuilder();
        for (int i = 0; i < result.size(); i++) {
            foreignKeys.append(result.get(i));
            if (i < result.size() - 1) {
                foreignKeys.append(',');
            }
        }
        getView().showWaitingMask();
        // source 3: from the user's store
        Api.addImageToPlanGroup(getGroup().group_id, 3, foreignKeys.toString(),
                AccountManager.getInstance().getAdmin().admin_id, null)
                .enqueue(appendCallback());
    }

    /**
     * No extra work is done on mode changes, because the parent's multipleCheckedListener already
     * refreshes the adapter when selection starts and stops.
     */
    @Override
    protected void onEnterDeleteMode() {

    }

    @Override
    protected void onExitDeleteMode() {

    }

    @Override
    public void onGetImage(int requestCode, int resultCode, Intent data, File file) {
        // Uploads one local file. An empty id string is sent and the file is passed in its place.
        getView().showWaitingMask();
        // source 2: a local file from camera or gallery
        Api.addImageToPlanGroup(getGroup().group_id, 2, "",
                AccountManager.getInstance().getAdmin().admin_id, file)
                .enqueue(appendCallback());
    }
}
