/*
 * Shows the lesson menu with a finish action. When binding is enabled, finish posts the chosen
 * course material for the current class, period and time to the server, then closes the screen.
 * Otherwise it only closes the screen.
 */
package com.zenranix.teacher.phone.mvp;

import android.view.Menu;
import android.view.MenuItem;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.LessonActivity;
import com.wellero.base.Router;
import com.wellero.base.api.Api;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.manager.ScheduleManager;
import com.wellero.base.model.Admin;
import com.wellero.base.model.Period;
import com.wellero.base.model.PlanWrapper;
import com.wellero.base.model.Return;
import com.nulldreams.notify.toast.ToastCenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonEditorPresenter extends LessonPresenter {

    public LessonEditorPresenter(LessonActivity view, PlanWrapper courseMaterial, Period period, String time, boolean isBindEnable) {
        super(view, courseMaterial, period, time, isBindEnable);
    }

    @Override
    public boolean onCreateOptionMenu(Menu menu) {
        getView().getMenuInflater().inflate(R.menu.menu_lesson, menu);
        return true;
    }

    /**
     * Only edit_bar_finish is handled; any other item returns false so it can be handled
     * elsewhere.
     */
    @Override
    public boolean onOptionMenuItemSelected(MenuItem itemId) {
        switch (itemId.getItemId()) {
            case R.id.edit_bar_finish:
                if (isBindEnable()) {
                    Admin admin = AccountManager.getInstance().getAdmin();
                    com.wellero.base.model.Class cls = ScheduleManager.getInstance().getCurrentClass();
                    // Sends the plan id, time, period id, current class id and logged-in admin id.
                    // The screen stays open until the reply arrives.
                    Api.getService().chooseMaterial(getCourseMaterial().id, getTime(), getPeriod().class_period_id, cls.class_id, admin.admin_id)
                            .enqueue(new Callback<Return>() {
                                @Override
                                public void onResponse(Call<Return> call, Response<Return> response) {
                                    // onDestroy clears the view, so a reply that arrives after the
                                    // screen is destroyed is dropped.
                                    if (getView() == null) {
                                        return;
                                    }
                                    Return body = response.body();
                                    // Success needs an HTTP success, a body and an ok flag in that
                                    // body, in that order. Only then does the screen close and the
                                    // router move on.
                                    if (response.isSuccessful() && body != null && body.isOk()) {
                                        getView().finish();
                                        Router.courseBounded(getView());
                                    } else {
                                        // Shows the server's own message when there is a body, and
                                        // otherwise the HTTP status message.
                                        ToastCenter.with(getView()).text(body != null ? body.message : response.message()).showShort();
                                    }
                                }

                                @Override
                                public void onFailure(Call<Return> call, Throwable t) {
                                    if (getView() == null) {
                                        return;
                                    }
                                    ToastCenter.with(getView()).text(t.getLocalizedMessage()).showShort();
                                }
                            });
                }else {
                    getView().finish();
                }
                // Returns true even while the request is still pending, which marks the click as
                // consumed.
                return true;
        }
        return false;
    }
}
