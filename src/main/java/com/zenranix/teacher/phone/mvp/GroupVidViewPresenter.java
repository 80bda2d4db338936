/*
 * Base for read-only video group views. The constructor shows a waiting mask and immediately calls
 * the abstract loadChapters, which each subclass implements with the request for its kind of
 * group. Responses fill the adapter with plain ChapterDelegate rows that have no event listener,
 * and set the empty item to success, empty or failed. Both failed bodies and network failures also
 * show a toast.
 */
package com.zenranix.teacher.phone.mvp;

import com.zenranix.teacher.phone.activity.GroupActivity;
import com.zenranix.teacher.phone.adapter.delegate.ChapterDelegate;
import com.wellero.base.model.Chapter;
import com.wellero.base.model.Group;
import com.wellero.base.model.Return;
import com.nulldreams.notify.toast.ToastCenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public abstract class GroupVidViewPresenter extends GroupViewPresenter<Chapter> {

    public GroupVidViewPresenter(GroupActivity activity, Group ig) {
        super(activity, ig);
        // loadChapters runs from this constructor, so a subclass override runs before the subclass
        // constructor body and may use only state set up by the superclasses.
        getView().showWaitingMask();
        loadChapters();
    }

    @Override
    protected void onGetResponse(Call<Return<List<Chapter>>> call, Response<Return<List<Chapter>>> response) {
        Return<List<Chapter>> listReturn = response.body();
        getView().dismissWaitingMask();
        if (listReturn != null && listReturn.success) {
            List<Chapter> images = listReturn.data;
            if (images != null && !images.isEmpty()) {
                getView().getAdapter().addAll(listReturn.data, (adapter, data)
                        -> new ChapterDelegate(data)).autoNotify();
                getView().getAdapter().getEmptyItem().notifySuccessState();
            } else {
                getView().getAdapter().getEmptyItem().setSource(listReturn.message);
                getView().getAdapter().getEmptyItem().notifyEmptyState();
            }
        } else {
            getView().getAdapter().getEmptyItem().setSource(response.message());
            getView().getAdapter().getEmptyItem().notifyFailedState();
            ToastCenter.with(getView()).text(response.message()).showShort();
        }
        getView().getAdapter().notifyEmpty();
    }

    @Override
    protected void onGetFailed(Call<Return<List<Chapter>>> call, Throwable t) {
        getView().dismissWaitingMask();
        ToastCenter.with(getView()).text(t.getLocalizedMessage()).showShort();
    }

    protected abstract void loadChapters();
}
