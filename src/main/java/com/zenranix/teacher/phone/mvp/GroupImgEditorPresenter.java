/*
 * Base for image-group editors. It turns list responses into ImageDelegate rows, maps picker
 * results to the abstract onGetImagesFromMetis and onGetImagesFromStore, and reports how many
 * images an append added. Each row gets an event listener that toggles delete mode. A selection
 * listener, registered in onCreated, refreshes the adapter when multiple selection starts or stops
 * so the rows redraw for the mode. Both response handlers dismiss the waiting mask, and a fetched
 * list ends by updating the adapter's empty item.
 */
package com.zenranix.teacher.phone.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenranix.teacher.phone.activity.GroupActivity;
import com.zenranix.teacher.phone.adapter.delegate.ImageDelegate;
import com.zenranix.teacher.phone.adapter.holder.ImageHolder;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.extension.Checkable;
import com.github.ixretro.adapter.extension.MultipleController;
import com.wellero.base.BaseActivity;
import com.wellero.base.Router;
import com.wellero.base.model.Group;
import com.wellero.base.model.MaterialImage;
import com.wellero.base.model.Return;
import com.nulldreams.notify.toast.ToastCenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public abstract class GroupImgEditorPresenter extends GroupEditorPresenter<MaterialImage> implements BaseActivity.OnImageRequestCallback {

    /**
     * Given to every ImageDelegate created in onGetResponse. Any event code other than 1 is
     * ignored.
     */
    private OnViewEventListener<MaterialImage, ImageHolder> mEventListener = (eventCode, itemView, source, args, holder, position, adapter) -> {
        switch (eventCode) {
            // event 1 toggles the delete mode
            case 1: {
                switchDeleteMode();
            }
            break;
        }
    };

    public GroupImgEditorPresenter(GroupActivity activity, Group group) {
        super(activity, group);
    }

    @Override
    public void onCreated(Bundle savedInstance) {
        super.onCreated(savedInstance);

        // Must be registered before delete mode is first entered, so that onControlStart can
        // refresh the rows.
        getView().getAdapter().multipleControl().setOnMultipleCheckedListener(multipleCheckedListener);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 1 and 3 are claimed. A cancelled result under those codes still
        // returns true but calls nothing.
        boolean b = true;
        // 1: images picked from Metis, 3: images picked from the user's store
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker returns full image objects under "images", while the store result is
                // a list of ids under "data".
                ArrayList<MaterialImage> images = data.getParcelableArrayListExtra("images");
                onGetImagesFromMetis(images);
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<Integer> result = data.getIntegerArrayListExtra("data");
                onGetImagesFromStore(result);
            }
        } else {
            b = false;
        }
        return b;
    }

    @Override
    protected void onAppendResponse(Call<Return<List<MaterialImage>>> call, Response<Return<List<MaterialImage>>> response) {
        // super runs onGetResponse first, which adds the rows and dismisses the mask. Then, if the
        // server returned a non-empty list of added images, their count is reported with false, so
        // three uploaded images report 3.
        super.onAppendResponse(call, response);
        Return<List<MaterialImage>> ret = response.body();
        if (ret != null && ret.success) {
            List<MaterialImage> addedImgs = ret.data;
            if (addedImgs != null && !addedImgs.isEmpty()) {
                Router.resourceCountChanged(getView(), getGroup().group_id, false, addedImgs.size());
            }
        }
    }

    @Override
    protected void onAppendFailed(Call<Return<List<MaterialImage>>> call, Throwable t) {
        super.onAppendFailed(call, t);
    }

    protected abstract void onGetImagesFromMetis (ArrayList<MaterialImage> result);
    protected abstract void onGetImagesFromStore (ArrayList<Integer> result);

    /**
     * Only start and stop do anything. Each calls notifyDataSetChangedSafety so every row redraws
     * for the new mode, and single check changes cause no refresh here.
     */
    private MultipleController.OnMultipleCheckedListener multipleCheckedListener = new MultipleController.OnMultipleCheckedListener() {
        @Override
        public void onControlStart() {
            getView().getAdapter().notifyDataSetChangedSafety();
        }

        @Override
        public void onAllChecked(List<Checkable> allCheckedOnes) {

        }

        @Override
        public void onCheckChanged(Checkable source, boolean isAllChecked) {

        }

        @Override
        public void onAllUnchecked(List<Checkable> allCheckedOnes) {

        }

        @Override
        public void onControlStop() {
            getView().getAdapter().notifyDataSetChangedSafety();
        }
    };

    @Override
    protected void onGetResponse(Call<Return<List<MaterialImage>>> call, Response<Return<List<MaterialImage>>> response) {
        // A success with no data shows the empty state carrying the server's message. Data is
        // added to the existing rows as ImageDelegate items rather than replacing them. A failure
        // shows the failed state and toasts the server message or, when that is missing, the HTTP
        // message.
        Return<List<MaterialImage>> ret = response.body();
        getView().dismissWaitingMask();
        if (ret != null && ret.success) {
            List<MaterialImage> images = ret.data;
            if (images == null || images.isEmpty()) {
                getView().getAdapter().getEmptyItem().setSource(ret.message);
                getView().getAdapter().getEmptyItem().notifyEmptyState();
            } else {
                getView().getAdapter().addAll(ret.data,
                        (adapter, data) -> new ImageDelegate(data, mEventListener))
                        .autoNotify();
                getView().getAdapter().getEmptyItem().notifySuccessState();
            }
        } else {
            String message = ret != null && ret.message != null ? ret.message : response.message();
            getView().getAdapter().getEmptyItem().setSource(message);
            getView().getAdapter().getEmptyItem().notifyFailedState();
            ToastCenter.with(getView()).text(message).showShort();
        }
        // Runs on every path of this method, so the empty item shows whichever state was set
        // above.
        getView().getAdapter().notifyEmpty();
    }

    @Override
    protected void onGetFailed(Call<Return<List<MaterialImage>>> call, Throwable t) {
        // A network failure dismisses the mask and shows a toast, but leaves the empty item's
        // state as it was.
        getView().dismissWaitingMask();
        ToastCenter.with(getView()).text(t.getLocalizedMessage()).showShort();
    }
}
