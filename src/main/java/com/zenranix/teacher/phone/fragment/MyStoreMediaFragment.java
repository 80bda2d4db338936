/*
 * Manages the signed-in admin's own groups of the type that getGroupType reports: loading them,
 * opening one, deleting one after confirmation, and creating a new one. Loading passes the
 * fragment itself to Retrofit as the callback, so the inherited onResponse fills the list. Delete
 * and create instead edit the inherited adapter in place once the server reports success. Each of
 * those two actions shows the waiting mask first and dismisses it in both callbacks.
 */
package com.zenranix.teacher.phone.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.selector.Operator;
import com.github.ixretro.selector.Path;
import com.wellero.base.Router;
import com.wellero.base.adapter.delegate.GroupDelegate;
import com.wellero.base.adapter.holder.GroupHolder;
import com.wellero.base.api.Api;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Group;
import com.wellero.base.model.Return;
import com.nulldreams.notify.toast.ToastCenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyStoreMediaFragment extends StorePagerFragment {

    @Override
    public void loadGroups() {
        // The callback is this fragment; its base-class onResponse clears the adapter and refills
        // it.
        Api.getService().getGroups(AccountManager.getInstance().getAdmin().admin_id
                , getGroupType()).enqueue(this);
    }

    @Override
    public void onGroupClick(View view, Group group, Bundle bundle, GroupHolder viewHolder, int position, DelegateAdapter adapter) {
        // all other groups in the adapter, passed along for browsing
        List<Group> groups = adapter.selector(GroupDelegate.class)
                .where(Path.with(GroupDelegate.class, Integer.class).methodWith("getSource").fieldWith("group_id")
                        , Operator.OPERATOR_NOT_EQUAL, new Integer[]{group.group_id})
                .extractAll(Path.with(GroupDelegate.class, Group.class).methodWith("getSource"));
        // The clicked group is passed along with the list of all other groups. For example, with
        // groups 3, 5 and 8 shown and group 5 clicked, the list holds groups 3 and 8.
        Router.viewGroup(getContext(), group, true, getGroupType(), true, groups);
    }

    @Override
    public void onGroupLongClick(View view, Group group, Bundle bundle, GroupHolder viewHolder, int position, DelegateAdapter adapter) {
        // Nothing is sent until the user confirms. Cancel only closes the dialog.
        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.text_dialog_delete_group, group.name))
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    showWaitingMask();
                    Api.getService().deleteGroup(group.group_id).enqueue(new Callback<Return>() {
                        @Override
                        public void onResponse(Call<Return> call, Response<Return> response) {
                            dismissWaitingMask();
                            Return rt = response.body();
                            // The server's message is shown whenever a body arrives, so a refused
                            // delete still shows the server's text.
                            if (rt != null) {
                                ToastCenter.with(getContext())
                                        .text(rt.message)
                                        .showShort();
                            }
                            // The row is removed only when the HTTP call succeeded and the body
                            // reports success. The position used is the one captured at the long
                            // click.
                            if (response.isSuccessful() && rt != null && rt.success) {
                                getAdapter().remove(position).autoNotify();
                            }
                        }

                        @Override
                        public void onFailure(Call<Return> call, Throwable t) {
                            dismissWaitingMask();
                            ToastCenter.with(getContext())
                                    .text(t.getLocalizedMessage())
                                    .showShort();
                        }
                    });
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Creates a group with the given name under the current group type and admin. When the server
     * returns success, the new group from data is appended to the end of the list.
     */
    public void createGroup(String groupName) {
        showWaitingMask();
        Api.getService().createGroup(groupName, getGroupType(), AccountManager.getInstance().getAdmin().admin_id)
                .enqueue(new Callback<Return<Group>>() {
                    @Override
                    public void onResponse(Call<Return<Group>> call, Response<Return<Group>> response) {
                        dismissWaitingMask();
                        // An unsuccessful HTTP status, or a body without success, closes the mask
                        // with no message and leaves the list unchanged.
                        if (response.isSuccessful()) {
                            Return<Group> rt = response.body();
                            if (rt != null && rt.success) {
                                Group createdGroup = rt.data;
                                // Appended in place rather than reloading, so the existing rows
                                // keep their order.
                                getAdapter().add(new GroupDelegate(createdGroup, MyStoreMediaFragment.this)).autoNotify();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Return<Group>> call, Throwable t) {
                        dismissWaitingMask();
                        // On a network failure, the exception's localized message is shown as a
                        // toast.
                        ToastCenter.with(getContext())
                                .text(t.getLocalizedMessage())
                                .showShort();
                    }
                });
    }
}
