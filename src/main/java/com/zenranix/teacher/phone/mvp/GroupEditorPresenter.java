/*
 * Adds editing to GroupPresenter for lists of parcelable items. It has a delete mode that starts
 * and stops the adapter's multiple-selection control, and a switch in the options menu that sets
 * the group public or private on the server. Items added later go through the same response
 * handling as the first load, unless a subclass overrides onAppendResponse or onAppendFailed. A
 * back press leaves delete mode before the parent gets it. The menu and activity-result hooks
 * return false here, and subclasses override them to take part.
 */
package com.zenranix.teacher.phone.mvp;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.GroupActivity;
import com.wellero.base.Router;
import com.wellero.base.api.Api;
import com.wellero.base.model.Group;
import com.wellero.base.model.Return;
import com.nulldreams.notify.toast.ToastCenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class GroupEditorPresenter<T extends Parcelable> extends GroupPresenter<T> {

    /**
     * Starts false and only switchDeleteMode flips it. The flip comes after the adapter control
     * and the subclass hook have run, so those hooks still see the old value.
     */
    private boolean isInDeleteMode = false;

    public GroupEditorPresenter(GroupActivity activity, Group group) {
        super(activity, group);
    }

    /**
     * A single Retrofit callback, reused for every append request. It only forwards to the
     * overridable hooks, so subclasses can change append handling without replacing this object.
     */
    private Callback<Return<List<T>>> mAppendCallback = new Callback<Return<List<T>>>() {
        @Override
        public void onResponse(Call<Return<List<T>>> call, Response<Return<List<T>>> response) {
            onAppendResponse(call, response);
        }

        @Override
        public void onFailure(Call<Return<List<T>>> call, Throwable t) {
            onAppendFailed(call, t);
        }
    };
    /**
     * By default an appended response goes down the same path as the first fetch, so the new items
     * are added to the list the same way.
     */
    protected void onAppendResponse (Call<Return<List<T>>> call, Response<Return<List<T>>> response) {
        onGetResponse(call, response);
    }
    protected void onAppendFailed (Call<Return<List<T>>> call, Throwable t) {
        onGetFailed(call, t);
    }
    /**
     * Pass this to enqueue for add-item requests. The same instance is returned every time.
     */
    public Callback<Return<List<T>>> appendCallback () {
        return mAppendCallback;
    }
    /**
     * Entering starts multiple selection on the adapter and leaving stops it. Then the flag flips
     * and invalidateOptionsMenu is called, so the menu can be rebuilt for the new mode.
     */
    protected void switchDeleteMode () {
        if (isInDeleteMode) {
            getView().getAdapter().multipleControl().stop();
            onExitDeleteMode();
        } else {
            getView().getAdapter().multipleControl().start();
            onEnterDeleteMode();
        }
        isInDeleteMode = !isInDeleteMode;
        getView().invalidateOptionsMenu();
    }
    protected abstract void onEnterDeleteMode ();
    protected abstract void onExitDeleteMode ();
    public boolean isInDeleteMode () {
        return isInDeleteMode;
    }

    @Override
    public boolean onBackPressed() {
        // While delete mode is on, a back press only leaves that mode and is reported as handled.
        // Otherwise the parent decides.
        boolean b = false;
        if (isInDeleteMode()) {
            switchDeleteMode();
            b = true;
        } else {
            b = super.onBackPressed();
        }
        return b;
    }

    /**
     * The menu and activity-result hooks handle nothing here. Subclasses override them to add
     * their menus and read picker results.
     */
    @Override
    public boolean onCreateOptionMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onOptionMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Wires the public/private switch inside the action view of the bar_public menu item. If the
     * current menu has no such item, nothing happens. The label and the checked state start from
     * the group's current flag.
     */
    public void enablePublicSwitch (Menu menu) {
        MenuItem item = menu.findItem(R.id.bar_public);
        if (item != null) {
            final View view = item.getActionView();
            SwitchCompat switchCompat = view.findViewById(R.id.switch_compat);
            final AppCompatTextView title = view.findViewById(R.id.title);
            title.setText((getGroup().isPublic() ? R.string.title_menu_bar_public : R.string.title_menu_bar_private));
            switchCompat.setChecked(getGroup().isPublic());
            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    // Keeps a reference to this listener so that revertPublicSwitch can detach it
                    // and attach it again.
                    final CompoundButton.OnCheckedChangeListener listener = this;
                    // The local flag and the label change at once, before the server answers. They
                    // are rolled back to !isChecked if the request fails or the server rejects it.
                    getGroup().setPublic(isChecked);
                    title.setText((getGroup().isPublic() ? R.string.title_menu_bar_public : R.string.title_menu_bar_private));
                    getView().showWaitingMask();
                    // 10 marks the group as public, 0 as private
                    Api.getService().groupPublicSwitch(getGroup().group_id, (isChecked ? 10 : 0)).enqueue(new Callback<Return>() {
                        @Override
                        public void onResponse(Call<Return> call, Response<Return> response) {
                            getView().dismissWaitingMask();
                            Return result = response.body();
                            // Counts as rejected when the HTTP call failed, the body is null, or
                            // isOk is false. The toast uses the server's message when a body
                            // exists, and otherwise the HTTP status message.
                            if (!response.isSuccessful() || result == null || !result.isOk()) {
                                ToastCenter.with(getView()).text(result != null ? result.message : response.message()).showShort();
                                revertPublicSwitch(buttonView, listener, title, !isChecked);
                                return;
                            }
                            // On success the router is notified with false and 0. This is the same
                            // call used after adds, where the count is the number of added items.
                            Router.resourceCountChanged(getView(), getGroup().group_id, false, 0);
                        }

                        @Override
                        public void onFailure(Call<Return> call, Throwable t) {
                            getView().dismissWaitingMask();
                            ToastCenter.with(getView()).text(t.getLocalizedMessage()).showShort();
                            revertPublicSwitch(buttonView, listener, title, !isChecked);
                        }
                    });
                }
            });
        }
    }

    /**
     * Restores the flag, the label and the switch. The listener is removed while setChecked runs,
     * because setChecked would otherwise fire onCheckedChanged and send another request. It is
     * then put back so later taps still work.
     */
    private void revertPublicSwitch (CompoundButton buttonView, CompoundButton.OnCheckedChangeListener listener,
                                     AppCompatTextView title, boolean isPublic) {
        getGroup().setPublic(isPublic);
        title.setText((isPublic ? R.string.title_menu_bar_public : R.string.title_menu_bar_private));
        buttonView.setOnCheckedChangeListener(null);
        buttonView.setChecked(isPublic);
        buttonView.setOnCheckedChangeListener(listener);
    }
}
