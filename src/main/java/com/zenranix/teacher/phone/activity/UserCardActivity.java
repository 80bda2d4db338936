/*
 * Shows the signed-in account's profile (picture, name, phone, gender and province) and lets the
 * user edit each field, with subclasses adding an extra view and reacting to each refresh. Every
 * edit goes through AccountManager with the shared mAdminCallback, which toasts the server message
 * and then calls refreshMe to repaint from the account's stored admin. refreshMe also loads the
 * province list once, and the province row only opens its picker after that list has arrived. When
 * a save returns a new picture URL, the same URL is also written to the messaging SDK profile.
 */
package com.zenranix.teacher.phone.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenranix.teacher.phone.R;
import com.github.ixretro.picker.SingleCallback;
import com.wellero.base.api.Api;
import com.wellero.base.impl.ApiCallback;
import com.wellero.base.impl.ApiListCallback;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Admin;
import com.wellero.base.model.Province;
import com.wellero.base.utils.GlideHelper;
import com.wellero.base.widget.ImageChooseDialog;
import com.wellero.base.widget.InputDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

import java.io.File;
import java.util.List;

/**
 * 用户信息设置界面
 *
 */

public abstract class UserCardActivity extends SimpleDEToolbarActivity {

    /**
     * Account snapshot from the last refreshMe, kept so a save result can be compared against the
     * previous picture URL.
     */
    private Admin mAdmin;

    private AppCompatImageView mProfileIv;
    private AppCompatTextView mNameTv;
    private AppCompatTextView mPhoneTv;
    private AppCompatTextView mGenderTv;
    private AppCompatTextView mLocationTv;
    private LinearLayout mExtensionLayout;

    /**
     * Shared result handler for every profile update, whether a field edit or a picture upload.
     */
    private ApiCallback<Admin> mAdminCallback = new ApiCallback<Admin>() {
        @Override
        public void onResult(@NonNull Admin admin, String message) {
            Toast.makeText(UserCardActivity.this, message, Toast.LENGTH_SHORT).show();
            // This check must run before refreshMe, because refreshMe overwrites mAdmin and the
            // old URL would be lost; a null or unchanged URL skips the messaging profile update.
            if (admin.pic_url != null && !admin.pic_url.equals(mAdmin.pic_url)) {
                updateTIMFaceUrl(admin.pic_url);
            }
            refreshMe();
        }

        @Override
        public void onError(int code, @NonNull String message) {
            Toast.makeText(UserCardActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Routes taps on the five profile rows to their editors; rows are told apart by view id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.profile_item:
                    changeProfile();
                    break;
                case R.id.name_item:
                    showModifyDialog("name", v);
                    break;
                case R.id.gender_item:
                    new AlertDialog.Builder(UserCardActivity.this)
                            .setItems(R.array.gender_list, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The first list entry sends "20" and the second sends "10";
                                    // any other index sends nothing.
                                    if (which == 0) {
                                        AccountManager.getInstance().updateMyInfo("gender", "20", mAdminCallback);
                                    } else if (which == 1) {
                                        AccountManager.getInstance().updateMyInfo("gender", "10", mAdminCallback);
                                    }
                                }
                            }).show();
                    break;
                case R.id.province_item:
                    // Until the province request succeeds the list is null and tapping this row
                    // does nothing.
                    if (mProvinces != null) {
                        String[] strs = new String[mProvinces.size()];
                        // Preselects the province whose name equals the account's current one;
                        // with no match it stays -1, so no item is checked.
                        int checked = -1;
                        Admin admin = AccountManager.getInstance().getAdmin();
                        for (int i = 0; i < strs.length; i++) {
                            Province p = mProvinces.get(i);
                            strs[i] = p.name;
                            if (p.name.equals(admin.province)) {
                                checked = i;
                            }
                        }
                        new AlertDialog.Builder(UserCardActivity.this)
                                .setSingleChoiceItems(strs, checked, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        AccountManager.getInstance()
                                                .updateMyInfo("province", "" + mProvinces.get(which).province_id, mAdminCallback);
                                    }
                                }).show();
                    }
                    break;
                case R.id.phone_item:
                    Admin admin = AccountManager.getInstance().getAdmin();
                    // The dialog is prefilled with the current number and uses the phone keyboard.
                    InputDialog.show(UserCardActivity.this, R.string.text_phone, admin.phone_number, "", InputType.TYPE_CLASS_PHONE,
                            new InputDialog.OnInputListener() {
                                @Override
                                public void onInputCommit(CharSequence content) {
                                    AccountManager.getInstance().updateMyInfo("phone_number", content.toString(), mAdminCallback);
                                }
                            });
                    break;
            }
        }
    };

    /**
     * Null until getProvinces succeeds; it gates both the province picker and the refetch in
     * refreshMe.
     */
    private List<Province> mProvinces = null;

    /**
     * Binds the views and wires the five rows to one click listener. It then attaches an optional
     * subclass view and finally fills everything via refreshMe.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_card);
        mProfileIv = findViewById(R.id.profile);
        mNameTv = findViewById(R.id.name);
        mPhoneTv = findViewById(R.id.phone);
        mGenderTv = findViewById(R.id.gender);
        mLocationTv = findViewById(R.id.location);
        mExtensionLayout = findViewById(R.id.user_card_extension);


        findViewById(R.id.profile_item).setOnClickListener(mClickListener);
        findViewById(R.id.name_item).setOnClickListener(mClickListener);
        findViewById(R.id.gender_item).setOnClickListener(mClickListener);
        findViewById(R.id.province_item).setOnClickListener(mClickListener);
        findViewById(R.id.phone_item).setOnClickListener(mClickListener);

        View v = getExtensionView();
        // A null extension view means the subclass adds nothing, and onExtensionViewAttach is then
        // not called.
        if (v != null) {
            mExtensionLayout.addView(v);
            onExtensionViewAttach(v);
        }

        refreshMe();
    }

    /**
     * Repaints every field and the title from AccountManager's admin. Then it ends by handing that
     * admin to the subclass hook.
     */
    public void refreshMe() {
        mAdmin = AccountManager.getInstance().getAdmin();

        setTitle(mAdmin.name);

        GlideHelper.profile(this, mAdmin.pic_url, mProfileIv);
        mNameTv.setText(mAdmin.name);
        mPhoneTv.setText(mAdmin.phone_number);
        mGenderTv.setText(mAdmin.getGender());
        mLocationTv.setText(mAdmin.province);

        // On success the list is stored and refreshMe runs again; that second pass sees a non-null
        // list and does not refetch.
        if (mProvinces == null) {

            Api.getService().getProvinces().enqueue(new ApiListCallback<Province>() {
                @Override
                public void onDataList(@NonNull List<Province> data, String message) {
                    // The response can arrive after the screen has closed, so it is dropped then.
                    if (isDestroyed()) {
                        return;
                    }
                    mProvinces = data;
                    refreshMe();
                }

                @Override
                public void onEmptyList(String message) {

                }

                @Override
                public void onError(int code, @NonNull String message) {
                    Toast.makeText(UserCardActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        }

        onRefreshMe(mAdmin);
    }

    /**
     * Lets the user pick an image and uploads the chosen file as the new picture. The result
     * reaches mAdminCallback, which syncs the new URL to the messaging profile; cancelling does
     * nothing.
     */
    public void changeProfile() {
        ImageChooseDialog.show(UserCardActivity.this, new SingleCallback() {
            @Override
            public void onGet(@NonNull String tag, @NonNull Uri uri, @NonNull File file) {
                AccountManager.getInstance().modifyMyFace(file, mAdminCallback);
            }

            @Override
            public void onCancel(@NonNull String from) {

            }
        });
    }

    /**
     * Only the face URL is set on the parameter, so no other messaging profile field is sent.
     */
    public void updateTIMFaceUrl(String picUrl) {
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        param.setFaceUrl(picUrl);
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Returns an optional view to place in the extension area, or null for none.
     */
    public abstract View getExtensionView();
    /**
     * Called once, right after the view from getExtensionView is added to the layout.
     */
    public abstract void onExtensionViewAttach(View view);

    /**
     * Called at the end of every refreshMe with the freshly read admin, including the second pass
     * after provinces load.
     */
    public abstract void onRefreshMe(Admin admin);

    public void showModifyDialog(String key, View v) {
        showModifyDialog(key, v, InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Expects a row laid out as label then value: the first child's text becomes the title, and
     * the second's becomes the prefilled value. The edited text is saved under the given key.
     * Views that are not LinearLayouts, or that have fewer than two children, open nothing.
     */
    public void showModifyDialog(final String key, View v, int inputType) {
        if (v instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) v;
            if (layout.getChildCount() >= 2) {
                String title = null;
                String value = null;
                View child0 = layout.getChildAt(0);
                if (child0 instanceof TextView) {
                    title = ((TextView) child0).getText().toString();
                }
                View child1 = layout.getChildAt(1);
                if (child1 instanceof TextView) {
                    value = ((TextView) child1).getText().toString();
                }

                // The label is passed both as the title and as the fourth argument; a non-TextView
                // child leaves its string null.
                InputDialog.show(UserCardActivity.this, title, value, title, inputType, new InputDialog.OnInputListener() {
                    @Override
                    public void onInputCommit(CharSequence content) {
                        AccountManager.getInstance().updateMyInfo(key, content.toString(), mAdminCallback);
                    }
                });
            }
        }
    }
}
