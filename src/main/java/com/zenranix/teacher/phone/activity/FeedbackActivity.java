/*
 * Collects a feedback reason, a phone number and a required image, and posts them with
 * Api.feedback. Tapping the image view opens the chooser, keeps the picked file and shows it as a
 * thumbnail. Sending first checks the trimmed reason and the image, then disables the send button
 * while the request runs. It shows the server's message or the HTTP status message and closes only
 * when the response body reports success.
 */
package com.zenranix.teacher.phone.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Toast;

import com.zenranix.teacher.phone.R;
import com.github.ixretro.picker.SingleCallback;
import com.wellero.base.api.Api;
import com.wellero.base.model.Return;
import com.wellero.base.utils.GlideHelper;
import com.wellero.base.widget.ImageChooseDialog;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends SimpleDEToolbarActivity {

    private AppCompatEditText mReasonEt, mPhoneEt;
    private AppCompatImageView mImageIv;
    private View mSendBtn;
    /**
     * Stays null until an image is picked; a later pick replaces the earlier one.
     */
    private File mImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mReasonEt = findViewById(R.id.feedback_reason);
        mPhoneEt = findViewById(R.id.feedback_phone);
        mImageIv = findViewById(R.id.feedback_image);
        mImageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageChooseDialog.show(FeedbackActivity.this, new SingleCallback() {
                    @Override
                    public void onGet(@NonNull String tag, @NonNull Uri uri, @NonNull File file) {
                        // Only the most recent pick is sent.
                        mImage = file;
                        GlideHelper.thumb(FeedbackActivity.this, file, mImageIv);
                    }

                    @Override
                    public void onCancel(@NonNull String from) {

                    }
                });
            }
        });
        mSendBtn = findViewById(R.id.feedback_send);
        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        // A reason made only of spaces trims to empty and is rejected.
        String reason = mReasonEt.getText().toString().trim();
        if (reason.isEmpty()) {
            Toast.makeText(this, R.string.toast_feedback_reason_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mImage == null) {
            Toast.makeText(this, R.string.toast_feedback_image_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabling the button stops a second tap from sending duplicate feedback; both callbacks
        // enable it again.
        mSendBtn.setEnabled(false);
        // The phone text is sent as typed after trimming, with no check, so it may be empty.
        Api.feedback(this, reason, mImage, mPhoneEt.getText().toString().trim()).enqueue(new Callback<Return>() {
            @Override
            public void onResponse(@NonNull Call<Return> call, @NonNull Response<Return> response) {
                mSendBtn.setEnabled(true);
                // Retrofit leaves the body null when the HTTP status is not successful, and then
                // the status message is shown instead.
                Return r = response.body();
                Toast.makeText(FeedbackActivity.this, r != null ? r.message : response.message(), Toast.LENGTH_SHORT).show();
                // A parsed reply that is not ok keeps the form open with its content, so the user
                // can try again.
                if (r != null && r.isOk()) {
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Return> call, @NonNull Throwable t) {
                mSendBtn.setEnabled(true);
                // On a network or parsing failure the throwable's message is shown and the form
                // stays as filled.
                Toast.makeText(FeedbackActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
