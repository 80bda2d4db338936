/*
 * Adds student fields to the user card. getExtensionView inflates the student layout,
 * onExtensionViewAttach binds its text views and row click handlers, and onRefreshMe fills the
 * views from an Admin. Each tappable row edits one server field by its key, either through
 * showModifyDialog or, for grade, through a list of Admin.Grade names. Grade updates go through
 * mAdminCallback, which redraws every field from the returned Admin or shows the error as a toast.
 */
package com.zenranix.teacher.phone.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.zenranix.teacher.phone.R;
import com.wellero.base.impl.ApiCallback;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Admin;

public class StudentCardActivity extends UserCardActivity {

    public static void navToMe(Context context) {
        context.startActivity(new Intent(context, StudentCardActivity.class));
    }

    private AppCompatTextView mCampusTv;
    private AppCompatTextView mClzTv;
    private AppCompatTextView mHighSchoolTv;
    private AppCompatTextView mGradeTv;
    private AppCompatTextView mScoreTv;
    private AppCompatTextView mVerifyTv;
    private AppCompatTextView mExamTv;
    private AppCompatTextView mEmergencyTv;

    @Override
    public void onRefreshMe(Admin admin) {
        // campus_id and class_id are displayed, but their rows get no click handler, so they
        // cannot be edited here.
        mCampusTv.setText(admin.campus_id);
        mClzTv.setText(admin.class_id);
        mHighSchoolTv.setText(admin.school_name);
        mGradeTv.setText(admin.grade);
        // Appending "" turns total_score into a String before it is displayed.
        mScoreTv.setText(admin.total_score + "");
        mEmergencyTv.setText(admin.contact_phone);
        mExamTv.setText(admin.graduation_at);
        mVerifyTv.setText(admin.national_id);
    }

    @Override
    public View getExtensionView() {
        // Inflated with a null parent, so the layout's root is not attached to any view group by
        // this call.
        return LayoutInflater.from(this).inflate(R.layout.activity_student_card, null);
    }

    @Override
    public void onExtensionViewAttach(View extensionView) {
        mCampusTv = extensionView.findViewById(R.id.campus);
        mClzTv = extensionView.findViewById(R.id.clz);
        mHighSchoolTv = extensionView.findViewById(R.id.high_school);
        mGradeTv = extensionView.findViewById(R.id.grade);
        mScoreTv = extensionView.findViewById(R.id.score);
        mVerifyTv = extensionView.findViewById(R.id.verify);
        mExamTv = extensionView.findViewById(R.id.exam_year);
        mEmergencyTv = extensionView.findViewById(R.id.emergency_contact);

        // Only these six rows respond to taps; the campus and class rows stay inert.
        extensionView.findViewById(R.id.high_school_item).setOnClickListener(mClickListener);
        extensionView.findViewById(R.id.grade_item).setOnClickListener(mClickListener);
        extensionView.findViewById(R.id.score_item).setOnClickListener(mClickListener);
        extensionView.findViewById(R.id.verify_item).setOnClickListener(mClickListener);
        extensionView.findViewById(R.id.exam_year_item).setOnClickListener(mClickListener);
        extensionView.findViewById(R.id.emergency_item).setOnClickListener(mClickListener);
    }

    /**
     * Maps each row to the server key it edits and, for free-text fields, to a keyboard input
     * type.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.high_school_item :
                    showModifyDialog("school_name", view);
                    break;
                case R.id.grade_item :
                    new AlertDialog.Builder(StudentCardActivity.this)
                            .setItems(Admin.Grade.names(StudentCardActivity.this), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AccountManager.getInstance()
                                            .updateMyInfo("grade",
                                                    Admin.Grade.values()[which].code() + "",
                                                    mAdminCallback);
                                }
                            }).show();
                    break;
                case R.id.score_item :
                    // The number keyboard restricts the score to digits; the phone and datetime
                    // classes below pick suitable keyboards for the contact and graduation fields.
                    showModifyDialog("total_score", view, InputType.TYPE_CLASS_NUMBER);
                    break;
                case R.id.emergency_item :
                    showModifyDialog("contact_phone", view, InputType.TYPE_CLASS_PHONE);
                    break;
                case R.id.verify_item :
                    // The visible-password variation shows the ID number unmasked while treating
                    // it as a password-style text field.
                    showModifyDialog("national_id", view, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    break;
                case R.id.exam_year_item :
                    showModifyDialog("graduation_at", view, InputType.TYPE_CLASS_DATETIME);
                    break;
            }
        }
    };

    /**
     * Shared result handler for grade updates: a success repaints all student fields from the
     * returned Admin, and a failure only shows the server message.
     */
    private ApiCallback<Admin> mAdminCallback = new ApiCallback<Admin>() {
        @Override
        public void onResult(@NonNull Admin result, String msg) {
            onRefreshMe(result);
        }

        @Override
        public void onError(int code, @NonNull String msg) {
            Toast.makeText(StudentCardActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    };
}
