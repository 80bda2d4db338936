/*
 * Holds one pending cut or copy of a schedule course and pastes it into another period and date
 * through the server API. cut and copy fill the shared waiting Params and course_cut_id.
 * isCanPaste needs both of them set and course_cut_id non-negative, and paste sends them, clearing
 * both only when the server answers OK. remove asks the server to delete a course from a slot and
 * leaves the clipboard as it is. Callers learn each outcome through start/end callback pairs, and
 * the callback given to cut also receives the paste events.
 */
package com.zenranix.teacher.phone.manager;

import android.support.annotation.NonNull;

import com.wellero.base.api.Api;
import com.wellero.base.impl.ApiCallback;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.manager.ScheduleManager;
import com.wellero.base.model.Admin;
import com.wellero.base.model.Course;
import com.wellero.base.model.Period;
import com.wellero.base.model.Return;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClipBoardManager {
    /**
     * Type codes for cutOrRemove: one endpoint cuts or removes depending on this value.
     */
    private static final int TYPE_CUT = 1;
    private static final int TYPE_REMOVE = 2;

    /**
     * Action codes stored in Params and sent to paste, telling the server whether the pasted
     * course came from a cut or a copy.
     */
    private static final int ACTION_CUT = 1;
    private static final int ACTION_COPY = 3;

    /**
     * -1 means there is nothing to paste, 0 marks a copy, and after a cut it holds the id the
     * server returned, which paste sends back.
     */
    private int course_cut_id = -1;

    public static ClipBoardManager sManager = new ClipBoardManager();

    /**
     * The instance is created when the class loads, so this method only returns it.
     */
    public static synchronized ClipBoardManager getInstance() {
        return sManager;
    }

    private ClipBoardManager() {
    }

    /**
     * What paste will use: the course, the action, and the callback registered at cut time. It is
     * null when the clipboard is empty.
     */
    private Params mWaitingParams;

    private class Params {
        private Course course;
        private int action;
        private PasteCallback pasteCallback;

        public Params(Course course, int action, PasteCallback pasteCallback) {
            this.course = course;
            this.action = action;
            this.pasteCallback = pasteCallback;
        }
    }

    public void cut(final Course course, final Period period, final String date_time, final CutCallback callback) {
        // Params are stored before the request, but course_cut_id keeps its previous value until
        // the reply, so isCanPaste during the request depends on the earlier state. CutCallback
        // extends PasteCallback, so the cut caller also becomes the paste callback.
        mWaitingParams = new Params(course, ACTION_CUT, callback);
        if (callback != null) {
            callback.onCutStart(course, period, date_time);
        }
        Api.getService().cutOrRemove(course.course_id, period.class_period_id, date_time, TYPE_CUT)
                .enqueue(new ApiCallback<Integer>() {
                    @Override
                    public void onResult(@NonNull Integer data, String message) {
                        // The server's id becomes course_cut_id, and a non-negative id makes the
                        // onCutEnd paste flag true.
                        course_cut_id = data;
                        if (callback != null) {
                            callback.onCutEnd(course, period, date_time, isCanPaste(), message);
                        }
                    }

                    @Override
                    public void onError(int errorCode, @NonNull String errorMsg) {
                        // On failure the clipboard is emptied, so onCutEnd reports paste as false.
                        mWaitingParams = null;
                        if (callback != null) {
                            callback.onCutEnd(course, period, date_time, isCanPaste(), errorMsg);
                        }
                    }
                });
    }

    public void remove(final Course course, final Period period, final String date_time, final RemoveCallback callback) {
        if (callback != null) {
            callback.onRemoveStart(course, period, date_time);
        }
        // Uses the same endpoint as cut, but with TYPE_REMOVE. Only the callback sees the result:
        // done is true on a server result and false on error.
        Api.getService().cutOrRemove(course.course_id, period.class_period_id, date_time, TYPE_REMOVE)
                .enqueue(new ApiCallback<Integer>() {
                    @Override
                    public void onResult(@NonNull Integer data, String message) {
                        if (callback != null)
                            callback.onRemoveEnd(course, period, date_time, true, message);
                    }

                    @Override
                    public void onError(int errorCode, @NonNull String errorMsg) {
                        if (callback != null)
                            callback.onRemoveEnd(course, period, date_time, false, errorMsg);
                    }
                });
    }

    public void copy(Course course) {
        // 0 passes the isCanPaste check, so a copy can be pasted at once without a server call.
        course_cut_id = 0;
        mWaitingParams = new Params(course, ACTION_COPY, null);
    }

    public void paste(final Period period, final String date_time, final PasteCallback callback) {
        // With nothing to paste, the state is reset and no callback fires, not even onPasteStart.
        if (!isCanPaste()) {
            mWaitingParams = null;
            course_cut_id = -1;
            return;
        }

        Admin admin = AccountManager.getInstance().getAdmin();
        // Captured so the response handlers still see this paste's course and callback even if a
        // later cut or copy replaces mWaitingParams.
        final Params params = mWaitingParams;
        // The stored callback and the caller's callback both get start and end events. If they are
        // the same object, it gets each event twice.
        if (mWaitingParams.pasteCallback != null) {
            mWaitingParams.pasteCallback.onPasteStart(mWaitingParams.course, period, date_time);
        }
        if (callback != null) {
            callback.onPasteStart(mWaitingParams.course, period, date_time);
        }
        // Sends the source course, target period and date, the admin, the cut id (0 for a copy),
        // the action, and the current class.
        Api.getService().paste(mWaitingParams.course.course_id, period.class_period_id, date_time
                , admin.admin_id, course_cut_id, mWaitingParams.action, ScheduleManager.getInstance().getCurrentClass().class_id)
                .enqueue(new Callback<Return<Course>>() {
                    @Override
                    public void onResponse(@NonNull Call<Return<Course>> call, @NonNull Response<Return<Course>> response) {
                        Return<Course> body = response.body();
                        if (body != null) {
                            // A refused paste carries no course; the callbacks get the one it was for.
                            Course course = body.data != null ? body.data : params.course;
                            if (params.pasteCallback != null) {
                                params.pasteCallback.onPasteEnd(course, period, date_time, body.isOk(), body.message);
                            }
                            if (callback != null) {
                                callback.onPasteEnd(course, period, date_time, body.isOk(), body.message);
                            }
                            // Only a successful paste clears the clipboard. A refused paste keeps
                            // it, so the same course can be pasted again.
                            if (body.isOk()) {
                                course_cut_id = -1;
                                mWaitingParams = null;
                            }
                        } else {
                            // With no parsed body, failure is reported with the HTTP status
                            // message from Retrofit's Response.
                            if (params.pasteCallback != null) {
                                params.pasteCallback.onPasteEnd(params.course, period, date_time, false, response.message());
                            }
                            if (callback != null) {
                                callback.onPasteEnd(params.course, period, date_time, false, response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Return<Course>> call, @NonNull Throwable t) {
                        // A network failure reports false with the exception message and leaves
                        // the clipboard intact.
                        if (params.pasteCallback != null) {
                            params.pasteCallback.onPasteEnd(params.course, period, date_time, false, t.getMessage());
                        }
                        if (callback != null) {
                            callback.onPasteEnd(params.course, period, date_time, false, t.getMessage());
                        }
                    }
                });
    }

    public boolean isCanPaste() {
        // After copy: id 0 with params set, giving true. After a failed cut: params are null,
        // giving false.
        return course_cut_id >= 0 && mWaitingParams != null;
    }

    public interface PasteCallback {
        void onPasteStart(Course course, Period period, String date_time);

        void onPasteEnd(Course course, Period period, String date_time, boolean isOk, String message);
    }

    public interface CutCallback extends PasteCallback {
        void onCutStart(Course course, Period period, String date_time);

        void onCutEnd(Course course, Period period, String date_time, boolean paste, String message);
    }

    public interface RemoveCallback {
        void onRemoveStart(Course course, Period period, String date_time);

        void onRemoveEnd(Course course, Period period, String date_time, boolean done, String message);
    }

    public class SimpleInfo {
        public int course_cut_id;
    }
}
