/*
 * Collects a new account's display name and optional profile picture, then moves on to the main
 * screen. Tapping the picture opens a two-item menu that gets an image from the gallery or the
 * camera. A returned image is shown at once and uploaded through AccountManager, and the resulting
 * URL is pushed to the Tencent IM profile. The name is sent either by the finish button, which the
 * text watcher keeps enabled only while the field is non-empty, or by the keyboard's finish
 * action. On success MainActivity opens and this screen closes; the watcher is added in onCreate
 * and removed in onDestroy.
 */
package com.zenranix.teacher.phone.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zenranix.teacher.phone.R;
import com.wellero.base.BaseActivity;
import com.wellero.base.impl.ApiCallback;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Admin;
import com.wellero.base.utils.GlideHelper;
import com.wellero.base.utils.ImeUtils;
import com.nulldreams.notify.toast.ToastCenter;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

import java.io.File;

public class SimpleInfoActivity extends BaseActivity {

    public static void navToMe(Context context) {
        context.startActivity(new Intent(context, SimpleInfoActivity.class));
    }

    private AppCompatImageView mProfileIv;
    private AppCompatEditText mNameEt;
    private AppCompatTextView mFinishBtn;

    /**
     * Keeps the finish button's enabled state in step with the name field, and hides the keyboard
     * at one particular length.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Deleting the last character disables the button, so an empty name cannot be
            // submitted by tapping it.
            mFinishBtn.setEnabled(editable.length() > 0);
            // An equality test, so the keyboard hides when the text reaches exactly 6 characters,
            // not again at 7 or more.
            if (editable.length() == 6) {
                ImeUtils.hideIME(SimpleInfoActivity.this);
            }
        }
    };
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.simple_info_profile) {

                // Shared by both menu choices, so gallery and camera results take the same
                // display-and-upload path.
                final OnImageRequestCallback callback = new OnImageRequestCallback() {
                    @Override
                    public void onGetImage(int requestCode, int resultCode,
                                           Intent data, File imageFile) {
                        // A cancelled pick leaves the picture and the server profile untouched.
                        if (resultCode == RESULT_OK) {
                            // The local file is shown before the upload finishes, so the view
                            // changes even if the upload later fails; a failure only shows a
                            // toast.
                            GlideHelper.profile(SimpleInfoActivity.this, imageFile, mProfileIv);
                            AccountManager.getInstance().modifyMyFace(imageFile, new ApiCallback<Admin>() {
                                @Override
                                public void onError(int code, @NonNull String msg) {
                                    ToastCenter.with(SimpleInfoActivity.this).text(msg).showShort();
                                }

                                @Override
                                public void onResult(@NonNull Admin result, String msg) {
                                    // The IM profile is updated only after the upload returns a
                                    // pic_url, and the outcome of that update is ignored.
                                    TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
                                    param.setFaceUrl(result.pic_url);
                                    TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
                                        @Override
                                        public void onError(int i, String s) {

                                        }

                                        @Override
                                        public void onSuccess() {

                                        }
                                    });
                                }
                            });
                        }
                    }
                };

                new AlertDialog.Builder(SimpleInfoActivity.this)
                        .setItems(R.array.image_menu, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Matches the position in R.array.image_menu: 0 opens the gallery,
                                // 1 opens the camera, and any other index does nothing.
                                switch (which) {
                                    case 0:
                                        getImageFromGallery(callback);
                                        break;
                                    case 1:
                                        getImageFromCamera(callback);
                                        break;
                                }
                            }
                        }).show();

            } else if (id == R.id.simple_info_finish) {
                final String name = mNameEt.getText().toString();
                // The keyboard path reaches this code through performClick, so the empty check is
                // repeated here and does not rely on the button being disabled.
                if (TextUtils.isEmpty(name)) {
                    ToastCenter.with(view.getContext()).text(R.string.toast_name_empty)
                            .showShort();
                    return;
                }
                // The mask is shown before the request; onError and onResponse both dismiss it.
                showWaitingMask();
                AccountManager.getInstance().modifyName(name, new ApiCallback<Admin>() {
                    @Override
                    public void onError(int code, @NonNull String msg) {
                        dismissWaitingMask();
                        ToastCenter.with(SimpleInfoActivity.this).text(msg).showShort();
                    }

                    @Override
                    public void onResult(@NonNull Admin result, String msg) {
                        // Finishing after starting MainActivity keeps this screen out of the back
                        // stack once the name is saved.
                        MainActivity.navToMe(SimpleInfoActivity.this);
                        SimpleInfoActivity.this.finish();
                    }

                    @Override
                    public void onResponse() {
                        // Dismisses the waiting mask when a response arrives; onError dismisses it
                        // separately.
                        dismissWaitingMask();
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_info);
        mProfileIv = findViewById(R.id.simple_info_profile);
        mProfileIv.setOnClickListener(mClickListener);

        mNameEt = findViewById(R.id.simple_info_name);
        mNameEt.addTextChangedListener(mWatcher);
        mNameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // The action id is compared with a resource integer rather than an EditorInfo
                // constant. A match clicks finish and consumes the event, while other actions
                // return false and keep their default handling.
                if (actionId == getResources().getInteger(R.integer.ime_action_id_finish)) {
                    mFinishBtn.performClick();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Assigned after the watcher and editor listener are set up; this order works because
        // those listeners only read mFinishBtn on later events.
        mFinishBtn = findViewById(R.id.simple_info_finish);
        mFinishBtn.setOnClickListener(mClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher that onCreate added to the name field.
        mNameEt.removeTextChangedListener(mWatcher);
    }
}
