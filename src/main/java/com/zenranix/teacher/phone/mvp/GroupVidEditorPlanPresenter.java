/*
 * Edits the videos of a plan group. On creation it fetches every video of the plan group, and the
 * two chapter hooks append picked videos by sending their comma-joined ids with a literal code and
 * the admin id. In delete mode the menu shows a delete bar. Deleting collects video_id from the
 * checked rows and sends them to deletePlanSource; on success it removes the matching
 * ChapterDelegate rows and reports the count change. Other menu items fall through to the parent.
 */
package com.zenranix.teacher.phone.mvp;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.GroupActivity;
import com.zenranix.teacher.phone.adapter.delegate.ChapterDelegate;
import com.github.ixretro.adapter.extension.Checkable;
import com.github.ixretro.selector.Operator;
import com.github.ixretro.selector.Path;
import com.github.ixretro.selector.Selector;
import com.wellero.base.Router;
import com.wellero.base.api.Api;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Chapter;
import com.wellero.base.model.Group;
import com.wellero.base.model.Return;
import com.nulldreams.notify.toast.ToastCenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupVidEditorPlanPresenter extends GroupVidEditorPresenter {
    public GroupVidEditorPlanPresenter(GroupActivity view, Group group) {
        super(view, group);
    }

    /**
     * Joins each chapter's video_id, e.g. videos 4 and 9 give "4,9", and sends them to
     * addVideosToGroup with the literal 1; appendCallback handles the result.
     */
    @Override
    protected void onGetChaptersFromMetis(ArrayList<Chapter> result) {
        int size = result.size();
        StringBuilder chapterIds = new StringBuilder();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                chapterIds.append(',');
            }
            chapterIds.append(result.get(i).video_id);
        }
        getView().showWaitingMask();
        Api.getService().addVideosToGroup(
                getGroup().group_id,
                1,
                chapterIds.toString(),
                AccountManager.getInstance().getAdmin().admin_id).enqueue(appendCallback());
    }

    /**
     * Here the list already holds the ids, which are joined the same way and sent through
     * Api.addVideoToPlanGroup with the literal 2.
     */
    @Override
    protected void onGetChaptersFromStore(ArrayList<Integer> result) {
        int size = result.size();
        StringBuilder chapterIds = new StringBuilder();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                chapterIds.append(',');
            }
            chapterIds.append(result.get(i));
        }
        getView().showWaitingMask();
        Api.addVideoToPlanGroup(getGroup().group_id,
                2,
                chapterIds.toString(),
                AccountManager.getInstance().getAdmin().admin_id).enqueue(appendCallback());
    }

    @Override
    public void onCreated(Bundle savedInstance) {
        super.onCreated(savedInstance);
        getView().showWaitingMask();
        // A limit of Integer.MAX_VALUE loads the whole plan group at once, and the results reach
        // the inherited callback().
        Api.getService().getVideosOfPlanGroup(getGroup().group_id, 0, Integer.MAX_VALUE).enqueue(callback());
    }

    @Override
    public boolean onCreateOptionMenu(Menu menu) {
        if (isInDeleteMode()) {
            getView().getMenuInflater().inflate(R.menu.menu_group_plan_delete_bar, menu);
        } else {
            getView().getMenuInflater().inflate(R.menu.menu_group_plan_vid_edit_bar, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.bar_delete:
                if (!getView().getAdapter().multipleControl().hasCheckedOnes()) {
                    ToastCenter.with(getView()).text(R.string.toast_no_selected_ones).showShort();
                    return true;
                }
                List<Checkable> checkables = getView()
                        .getAdapter().multipleControl().getAllCheckedOnes();
                // Reads getSource().video_id from every checked row, treating the rows generically
                // as Checkable.
                List<Integer> ids = Selector.selector(Checkable.class, checkables)
                                                            .extractAll(
                                                                    Path.with(Checkable.class,
                                                                              Integer.class)
                                                                        .methodWith("getSource")
                                                                        .fieldWith("video_id")
                                                            );
                StringBuilder builder = new StringBuilder();
                int size = checkables.size();
                Integer[] idsArray = new Integer[size];
                // Fills the array and the joined string in one pass, e.g. ids [3, 8] give idsArray
                // {3, 8} and "3,8".
                for (int i = 0; i < size; i++) {
                    if (i > 0) {
                        builder.append(',');
                    }
                    idsArray[i] = ids.get(i);
                    builder.append(ids.get(i));
                }
                getView().showWaitingMask();
                Api.getService().deletePlanSource(getGroup().group_id, builder.toString())
                                .enqueue(new Callback<Return>() {
                    @Override
                    public void onResponse(Call<Return> call, Response<Return> response) {
                        getView().dismissWaitingMask();
                        // A non-2xx response leaves the list unchanged; the mask has already been
                        // dismissed.
                        if (!response.isSuccessful()) return;
                        if (response.body() != null && response.body().success) {
                            // Removes every ChapterDelegate whose getSource().video_id is in
                            // idsArray, then refreshes the adapter.
                            getView().getAdapter()
                                    .selector(ChapterDelegate.class)
                                    .where(
                                            Path.with(ChapterDelegate.class, Integer.class)
                                                .methodWith("getSource")
                                                .fieldWith("video_id"),
                                            Operator.OPERATOR_IN,
                                            idsArray)
                                    .remove();
                            getView().getAdapter().notifyDataSetChangedSafety();
                            // Reports idsArray.length, the number of checked rows, as the change
                            // in the group's resource count.
                            Router.resourceCountChanged(getView(), 
                                                        getGroup().group_id, true, idsArray.length);
                        }
                    }

                    @Override
                    public void onFailure(Call<Return> call, Throwable t) {
                        getView().dismissWaitingMask();
                    }
                });
                return true;
            default:
                // Items this class does not handle go to GroupVidEditorPresenter.
                return super.onOptionMenuItemSelected(item);
        }
    }
    
    @Override
    protected void onEnterDeleteMode() {
        
    }

    @Override
    protected void onExitDeleteMode() {
        
    }

}
