/*
 * Base class for the read-only image views of a group. The constructor raises the waiting mask and
 * calls the subclass's loadImages, whose request reports back here through the inherited callback.
 * The response becomes either ImageDelegate rows or the adapter's empty item in a failed or empty
 * state.
 */
package com.zenranix.teacher.phone.mvp;

import com.zenranix.teacher.phone.activity.GroupActivity;
import com.zenranix.teacher.phone.adapter.delegate.ImageDelegate;
import com.wellero.base.model.Group;
import com.wellero.base.model.MaterialImage;
import com.wellero.base.model.Return;
import com.nulldreams.notify.toast.ToastCenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public abstract class GroupImgViewPresenter extends GroupViewPresenter<MaterialImage> {

    public GroupImgViewPresenter(GroupActivity view, Group group) {
        super(view, group);
        getView().showWaitingMask();
        // This runs during construction, so a subclass's loadImages executes before that
        // subclass's own constructor body and field setup; the overrides shown only read
        // getGroup().
        loadImages();
    }
    
    protected abstract void loadImages();

    @Override
    protected void onGetResponse(Call<Return<List<MaterialImage>>> call,
                                 Response<Return<List<MaterialImage>>> response) {
        Return<List<MaterialImage>> r = response.body();
        getView().dismissWaitingMask();
        if (r == null || !r.success) {
            // A null body or success == false shows the HTTP message both on the empty item and in
            // a toast.
            getView().getAdapter().getEmptyItem().setSource(response.message());
            getView().getAdapter().getEmptyItem().notifyFailedState();
            ToastCenter.with(getView()).text(response.message()).showShort();
        } else {
            List<MaterialImage> images = r.data;
            // A successful but empty list shows the server's own message instead of being treated
            // as a failure.
            if (images == null || images.isEmpty()) {
                getView().getAdapter().getEmptyItem().setSource(r.message);
                getView().getAdapter().getEmptyItem().notifyEmptyState();
            } else {
                getView().getAdapter().addAll(r.data,
                                              (parserAdapter, data) -> new ImageDelegate(data))
                        .autoNotify();
                getView().getAdapter().getEmptyItem().notifySuccessState();
            }
        }
        // Called on every response path so the adapter re-evaluates whether to show its empty
        // item.
        getView().getAdapter().notifyEmpty();
    }

    @Override
    protected void onGetFailed(Call<Return<List<MaterialImage>>> call, Throwable t) {
        getView().dismissWaitingMask();
        ToastCenter.with(getView()).text(t.getLocalizedMessage()).showShort();
    }

}
