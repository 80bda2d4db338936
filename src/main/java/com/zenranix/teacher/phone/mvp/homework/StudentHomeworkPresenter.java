/*
 * The student version of the homework screen. It first fetches all of the student's homework for
 * this course, flattens it into one "my homework" collection and replaces the adapter's contents
 * with it. Then it always runs the base fetch, which appends the class's group collection below.
 * Camera and gallery events from that collection open the matching image picker. A picked image is
 * uploaded for the course behind a waiting mask, and the returned homework is appended to the
 * first collection's list.
 */
package com.zenranix.teacher.phone.mvp.homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.HomeworkCollectionDelegate;
import com.zenranix.teacher.phone.adapter.holder.HomeworkCollectionHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.OnViewEventListener;
import com.wellero.base.BaseActivity;
import com.wellero.base.api.Api;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.manager.ScheduleManager;
import com.wellero.base.model.Course;
import com.wellero.base.model.Homework;
import com.wellero.base.model.HomeworkGroup;
import com.wellero.base.model.Return;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentHomeworkPresenter extends HomeworkPresenter {

    /**
     * Handed to the student's collection delegate; any event code other than 0 or 1 is ignored.
     */
    private OnViewEventListener<List<Homework>, HomeworkCollectionHolder> mListener
            = new OnViewEventListener<List<Homework>, HomeworkCollectionHolder>() {
        @Override
        public void onViewEvent(int eventCode, View view, List<Homework> source, Bundle extra, HomeworkCollectionHolder holder, int position, DelegateAdapter adapter) {
            // 0: pick from gallery, 1: take a photo
            switch (eventCode) {
                case 1:
                    getView().getBaseActivity().getImageFromCamera(imgCallback);
                    break;
                case 0:
                    getView().getBaseActivity().getImageFromGallery(imgCallback);
                    break;
            }
        }
    };

    /**
     * The same callback serves both camera and gallery requests, and requestCode is not checked.
     */
    private BaseActivity.OnImageRequestCallback imgCallback = new BaseActivity.OnImageRequestCallback() {

        @Override
        public void onGetImage(int requestCode, int resultCode, Intent data, File imgFile) {
            // A cancelled pick uploads nothing and shows no mask.
            if (resultCode == Activity.RESULT_OK) {
                getView().getBaseActivity().showWaitingMask();
                Call<Return<Homework>> f = Api
                        .uploadImageStudent(getCourse().course_id, imgFile);
                f.enqueue(new Callback<Return<Homework>>() {
                    @Override
                    public void onResponse(Call<Return<Homework>> call, Response<Return<Homework>> response) {
                        // The mask is dismissed both here, before any checks, and in onFailure, so
                        // it is hidden whichever way the upload ends.
                        getView().getBaseActivity().dismissWaitingMask();
                        Return<Homework> wrap = response.body();
                        if (response.isSuccessful() && wrap != null && wrap.success) {
                            // Takes the first HomeworkCollectionDelegate in the adapter, which is
                            // the student collection that getCourseHomeworks adds before the base
                            // group list.
                            HomeworkCollectionDelegate delegate =
                                    getAdapter().selector(HomeworkCollectionDelegate.class)
                                    .findFirst();
                            // The new homework is appended to the delegate's own list in place,
                            // then the whole adapter is redrawn.
                            delegate.getSource().add(wrap.data);
                            getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<Return<Homework>> call, Throwable t) {
                        t.printStackTrace();
                        getView().getBaseActivity().dismissWaitingMask();
                    }
                });
            }

        }
    };
    public StudentHomeworkPresenter(HomeworkView view, Course course) {
        super(view, course);
    }

    @Override
    public void onCreated(Bundle savedInstance) {
        super.onCreated(savedInstance);

    }

    @Override
    public void getCourseHomeworks() {

        // The course id goes in the argument slot where the base passes its fixed type value. Page
        // 0 with a limit of Integer.MAX_VALUE asks for everything at once.
        Call<Return<List<HomeworkGroup>>> f = Api.getService()
                .getHomeworkByCourse(AccountManager.getInstance().getAdmin().admin_id,
                        ScheduleManager.getInstance().getCurrentClass().class_id, getCourse().course_id, Integer.MAX_VALUE, 0);
        f.enqueue(new Callback<Return<List<HomeworkGroup>>>() {
            @Override
            public void onResponse(Call<Return<List<HomeworkGroup>>> call, Response<Return<List<HomeworkGroup>>> response) {
                Return<List<HomeworkGroup>> wrap = response.body();
                if (response.isSuccessful() && wrap != null && wrap.success) {
                    // The adapter is emptied and notified first, so a refresh does not stack a
                    // second copy of the student collection or the group list.
                    getAdapter().clear();
                    getAdapter().notifyDataSetChanged();
                    List<Homework> homeworks = new ArrayList<>();
                    // Homework from every group is merged into one list, keeping group order and
                    // the order within each group.
                    for (HomeworkGroup group : wrap.data) {
                        homeworks.addAll(group.homeworks);
                    }
                    HomeworkCollectionDelegate delegate =
                            new HomeworkCollectionDelegate(homeworks, getView().getContext().getString(R.string.text_my_homework), true,
                            getPool(), mListener);
                    getAdapter().add(delegate)
                            .autoNotify();
                }
                // The base fetch runs from inside this callback, on success or failure, so its
                // group list is always appended after the student collection and never races it.
                StudentHomeworkPresenter.super.getCourseHomeworks();
            }

            @Override
            public void onFailure(Call<Return<List<HomeworkGroup>>> call, Throwable t) {
                StudentHomeworkPresenter.super.getCourseHomeworks();
            }
        });
    }
}
