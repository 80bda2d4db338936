/*
 * Base for presenters that edit a video group's chapters. Option-menu items launch external
 * pickers by intent action, and onActivityResult routes their results by request code to two
 * abstract hooks that subclasses fill in. The initial chapter list is rendered into the view's
 * adapter, and each row is wired to one shared listener that toggles delete mode. The adapter's
 * empty item is updated for empty and failed loads, and appended chapters trigger a resource-count
 * notification through Router. The request codes 1 and 2 used when launching must match the ones
 * tested in onActivityResult.
 */
package com.zenranix.teacher.phone.mvp;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.GroupActivity;
import com.zenranix.teacher.phone.adapter.delegate.ChapterDelegate;
import com.zenranix.teacher.phone.adapter.holder.ChapterRowHolder;
import com.github.ixretro.adapter.OnViewEventListener;
import com.wellero.base.Router;
import com.wellero.base.model.Chapter;
import com.wellero.base.model.Group;
import com.wellero.base.model.Return;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public abstract class GroupVidEditorPresenter extends GroupEditorPresenter<Chapter> {

    public GroupVidEditorPresenter(GroupActivity activity, Group group) {
        super(activity, group);
    }

    @Override
    public boolean onOptionMenuItemSelected(MenuItem item) {
        boolean result = true;
        // Unhandled items return false so the caller can handle them elsewhere; the store subclass
        // calls this method as its default branch.
        switch (item.getItemId()) {
            case R.id.from_metis:
                Intent it = new Intent("com.aldezo.action.ACTION_GET_METIS_RESOURCE");
                it.putExtra("type", 20);
                getView().startActivityForResult(it, 1);
                break;
            case R.id.from_share:
            case R.id.from_store:
                it = new Intent("com.aldezo.action.ACTION_GET_MY_MATERIAL_RESOURCE");
                it.putExtra("type", Group.TYPE_VIDEO);
                // Share and store use the same action and request code 2, so only this boolean
                // extra tells the picker which source was chosen.
                it.putExtra("share", item.getItemId() == R.id.from_share);
                getView().startActivityForResult(it, 2);
                break;
            default:
                result = false;
        }
        return result;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean result = true;
        // A known request code returns true even when the result is not RESULT_OK, and the intent
        // data is read only on RESULT_OK.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<Chapter> chapters = data.getParcelableArrayListExtra("chapters");
                onGetChaptersFromMetis(chapters);
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                onGetChaptersFromStore(data.getIntegerArrayListExtra("data"));
            }
        } else {
            result = false;
        }
        return result;
    }

    protected abstract void onGetChaptersFromMetis(ArrayList<Chapter> chapters);
    protected abstract void onGetChaptersFromStore(ArrayList<Integer> videoIds);

    /**
     * Set in an instance initializer, so it exists before onGetResponse builds any row delegate;
     * any event on a row, whatever its code, toggles delete mode.
     */
    private OnViewEventListener<Chapter, ChapterRowHolder> eventListener;
    {
        eventListener = (eventCode, view, data, adapter, holder, position, itemView) -> switchDeleteMode();
    }

    @Override
    protected void onAppendResponse(Call<Return<List<Chapter>>> call, Response<Return<List<Chapter>>> response) {
        super.onAppendResponse(call, response);
        getView().dismissWaitingMask();
        Return<List<Chapter>> listReturn = response.body();
        // The count changes only for a successful, non-empty append; 3 appended chapters report a
        // change of 3, with false where the store presenter's removal passes true.
        if (listReturn != null && listReturn.success) {
            List<Chapter> images = listReturn.data;
            if (images != null && !images.isEmpty()) {
                // Notify that the group's resource count has grown
                Router.resourceCountChanged(getView(), getGroup().group_id, false, images.size());
            }
        }
    }

    @Override
    protected void onAppendFailed(Call<Return<List<Chapter>>> call, Throwable t) {
        super.onAppendFailed(call, t);
    }

    @Override
    protected void onGetResponse(Call<Return<List<Chapter>>> call, Response<Return<List<Chapter>>> response) {
        getView().dismissWaitingMask();
        Return<List<Chapter>> listReturn = response.body();
        if (listReturn != null && listReturn.success) {
            List<Chapter> images = listReturn.data;
            if (images != null && !images.isEmpty()) {
                // Each chapter gets its own ChapterDelegate, and every delegate shares
                // eventListener.
                getView().getAdapter().addAll(listReturn.data, (adapter, data)
                        -> new ChapterDelegate(data, eventListener)).autoNotify();
                getView().getAdapter().getEmptyItem().notifySuccessState();
            } else {
                getView().getAdapter().getEmptyItem().setSource(listReturn.message);
                getView().getAdapter().getEmptyItem().notifyEmptyState();
            }
        } else {
            getView().getAdapter().getEmptyItem().setSource(response.message());
            getView().getAdapter().getEmptyItem().notifyFailedState();
        }
        // notifyEmpty runs after every branch so the empty item shows the state that was just set.
        getView().getAdapter().notifyEmpty();
    }

    @Override
    protected void onGetFailed(Call<Return<List<Chapter>>> call, Throwable t) {
        // A network failure only removes the mask and leaves the empty item as it was.
        getView().dismissWaitingMask();
    }

}
