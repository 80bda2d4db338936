/*
 * An account drawer tab. It holds a NavigationView whose header shows the current Admin's photo,
 * name, role and phone, and whose menu opens account pages, checks for a new version, shares the
 * app and runs code-binding dialogs. onViewCreated wires the menu listener and registers with
 * AccountManager, and onDestroyView unregisters. showAdmin repaints the header and sets which menu
 * items are visible on every resume and every account change. Menu items either start an activity
 * themselves, go through Router, or call the Api and react in its callback. Only items that set
 * next make the listener return true.
 */
package com.zenranix.teacher.phone.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.CollectionActivity;
import com.zenranix.teacher.phone.activity.FaceAgentActivity;
import com.zenranix.teacher.phone.activity.FeedbackActivity;
import com.zenranix.teacher.phone.activity.MyPlanActivity;
import com.zenranix.teacher.phone.activity.MyStoreActivity;
import com.zenranix.teacher.phone.activity.ParentCardActivity;
import com.zenranix.teacher.phone.activity.PublicStoreActivity;
import com.zenranix.teacher.phone.activity.SettingsActivity;
import com.zenranix.teacher.phone.activity.StudentCardActivity;
import com.zenranix.teacher.phone.activity.TeacherCardActivity;
import com.zenranix.teacher.phone.activity.UserWorkActivity;
import com.zenranix.teacher.phone.activity.WvActivity;
import com.github.ixretro.starter.Router;
import com.wellero.base.Intents;
import com.wellero.base.MetaData;
import com.wellero.base.api.Api;
import com.wellero.base.fragment.TabFragment;
import com.wellero.base.impl.ApiCallback;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Admin;
import com.wellero.base.model.AppDownloadInfo;
import com.wellero.base.model.Version;
import com.wellero.base.utils.GlideHelper;
import com.wellero.base.widget.InputDialog;
import com.nulldreams.notify.toast.ToastCenter;

/**
 * Implements AccountListener so account changes reach showAdmin. Sign-in and sign-out events are
 * ignored.
 */
public class MeDrawerFragment extends TabFragment implements AccountManager.AccountListener {

    private static final String TAG = "MeDrawerFragment";

    private NavigationView mNv;

    /**
     * Header widgets, looked up once in onViewCreated and filled in by showAdmin.
     */
    private View mHeaderView;
    private AppCompatImageView mProfileIv;
    private AppCompatTextView mNameTv, mStudioTv;

    /**
     * Reads the Admin when an item is selected, so role checks use the account as it is at that
     * moment.
     */
    private NavigationView.OnNavigationItemSelectedListener mNvListener = menuItem -> {
        Intent next = null;
        final Admin admin = AccountManager.getInstance().getAdmin();
        switch (menuItem.getItemId()) {
            // Opens the card page for the admin's own role. Any role other than teacher or student
            // goes to the parent card.
            case R.id.me_info:
                if (admin.isTeacher()) {
                    TeacherCardActivity.navToMe(getContext());
                } else if (admin.isStudent()) {
                    StudentCardActivity.navToMe(getContext());
                } else {
                    ParentCardActivity.navToMe(getContext());
                }
                break;
            case R.id.me_my_plans:
                // Router navigation starts at once but leaves next null, so the listener returns
                // false for this item.
                Router.with(getContext()).goTo(MyPlanActivity.class);
                break;
            case R.id.me_my_collected_plans:
                Router.with(getContext()).goTo(CollectionActivity.class);
                break;
            case R.id.me_my_store:
                next = new Intent(getContext(), MyStoreActivity.class);
                break;
            case R.id.me_shared_store:
                next = new Intent(MeDrawerFragment.this.getContext(), PublicStoreActivity.class);
                break;
            case R.id.me_share_app:
                // The waiting mask covers the QR request and is dismissed on both result and
                // error.
                showWaitingMask();
                // The request is keyed by the studio id that MetaData reads for this context.
                Api.getService().getQRCodeImageOfMyStudio(MetaData.studioID(getContext()))
                        .enqueue(new ApiCallback<AppDownloadInfo>() {
                    @Override
                    public void onResult(@NonNull AppDownloadInfo info, String msg) {
                        dismissWaitingMask();
                        Intent data = new Intent(MeDrawerFragment.this.getContext(),
                                WvActivity.class);
                        // The returned download info reaches WvActivity under the key "info".
                        data.putExtra("info", info);
                        startActivity(data);
                    }

                    @Override
                    public void onError(int type, @NonNull String msg) {
                        dismissWaitingMask();
                    }
                });
                break;
            case R.id.me_update:
                showWaitingMask();
                Api.getService().checkVersion(MetaData.studioID(getContext())).enqueue(new ApiCallback<Version>() {
                    @Override
                    public void onResponse() {
                        dismissWaitingMask();
                    }

                    @Override
                    public void onResult(@NonNull Version version, String msg) {
                        // Only a strictly higher server version code prompts an update. For
                        // example, a server code of 12 against an installed 12 shows the
                        // already-latest toast instead.
                        if (version.android_version > MetaData.getVersion(getContext())) {
                            new AlertDialog.Builder(getContext())
                                    .setMessage(getString(R.string.text_new_version_found,
                                            version.android_updated_details))
                                    .setPositiveButton(R.string.text_download,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int i) {
                                                    // Opens the link in version.android through
                                                    // Intents.openUrl. Cancel only closes the dialog.
                                                    Intents.openUrl(getContext(), version.android);
                                                }
                                            }).setNegativeButton(android.R.string.cancel, null)
                                    .show();
                        } else {
                            Toast.makeText(getContext(), R.string.toast_already_new_version,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int type, @NonNull String msg) {
                        Toast.makeText(getContext(), msg,
                                Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.me_face_agent:
                next = new Intent(getContext(), FaceAgentActivity.class);
                break;
            case R.id.me_bind_code_num:
                // Offered only when signed in. The code is sent with the admin_id of the Admin
                // captured when the item was tapped.
                if (admin != null) {
                    InputDialog.show(getContext(), R.string.title_menu_bind_code, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, new InputDialog.OnInputListener() {
                        @Override
                        public void onInputCommit(CharSequence input) {
                            Api.getService().studentBindCode(admin.admin_id, input.toString()).enqueue(new ApiCallback<Admin>() {
                                @Override
                                public void onResult(@NonNull Admin admin, String msg) {
                                    // The returned Admin replaces the saved one. The server
                                    // message is shown on both success and error.
                                    AccountManager.getInstance().saveAdmin(admin);
                                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(int type, @NonNull String msg) {
                                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.me_family_bind_student:
                if (AccountManager.getInstance().getAdmin() != null) {
                    // Checks AccountManager again here rather than using the captured admin. Both
                    // read the same source.
                    InputDialog.show(getContext(), R.string.title_menu_family_bind_student, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, new InputDialog.OnInputListener() {
                        @Override
                        public void onInputCommit(CharSequence input) {
                            // Echoes the entered text as a toast before the bind request is made.
                            ToastCenter.with(getContext()).text(input).showShort();
                            AccountManager.getInstance().familyBindStudent(input.toString(),
                                    new ApiCallback<Admin>() {
                                        @Override
                                        public void onResult(@NonNull Admin admin, String msg) {
                                            // Repaints the header and menu from AccountManager
                                            // rather than from the admin this callback receives.
                                            showAdmin();
                                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onError(int type, @NonNull String msg) {
                                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    });
                } else {
                    ToastCenter.with(getContext()).text("not login").showShort();
                }
                break;
            case R.id.me_student_works:
                // Started here directly, so like the other direct starts it leaves next null and
                // returns false.
                startActivity(new Intent(getContext(), UserWorkActivity.class));
                break;
            case R.id.me_feed_back:
                next = new Intent(getContext(), FeedbackActivity.class);
                break;
        }
        // Only items that set next are started here and reported as handled. Every other case has
        // already acted, or does nothing.
        if (next == null) {
            return false;
        } else {
            startActivity(next);
            return true;
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNv = view.findViewById(R.id.me_drawer_nv);
        mNv.setNavigationItemSelectedListener(mNvListener);
        // The header views come from header 0, so the drawer layout must declare a header.
        mHeaderView = mNv.getHeaderView(0);
        mProfileIv = mHeaderView.findViewById(R.id.profile_iv);
        mNameTv = mHeaderView.findViewById(R.id.name_tv);
        mStudioTv = mHeaderView.findViewById(R.id.studio);

        // Registered here and unregistered in onDestroyView, so onAccountChanged only runs while
        // the header views exist.
        AccountManager.getInstance().registerListener(this);

        // Checked once per view creation. If the account becomes active later, no settings menu
        // appears until the view is recreated.
        if (AccountManager.getInstance().isActived()) {
            getToolbar().inflateMenu(R.menu.menu_me);
            getToolbar().setOnMenuItemClickListener(menuItem -> {
                if (menuItem.getItemId() == R.id.me_settings) {
                    Router.with(getContext()).goTo(SettingsActivity.class);
                    return true;
                } else {
                    return false;
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AccountManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onAccountChanged(Admin newAdmin) {
        // Repaints from AccountManager's current Admin; newAdmin itself is not used.
        showAdmin();
    }

    @Override
    public void onSignIn(boolean signInOrSignUp, Throwable err) {

    }

    @Override
    public void onSignOut() {

    }

    @Override
    public int getTitleRes() {
        return R.string.title_menu_main_account;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_drawer, null, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repainting on resume makes the header match the account whenever the tab comes back.
        showAdmin();
    }

    private void showAdmin() {
        Admin admin = AccountManager.getInstance().getAdmin();
        // With no Admin, the header and menu stay as they were last shown.
        if (admin == null) {
            return;
        }
        mNameTv.setText(admin.name);

        StringBuilder builder = new StringBuilder();
        // A role not listed here appends nothing. For example, a role of "admin" gives " - "
        // followed by the phone number.
        switch (admin.user_role) {
            case "student":
                builder.append(getString(R.string.text_role_student));
                break;
            case "teacher":
                builder.append(getString(R.string.text_role_teacher));
                break;
            case "family":
                builder.append(getString(R.string.text_role_parent));
                break;
        }
        builder.append(" - ").append(admin.phone_number);

        mStudioTv.setText(builder.toString());
        GlideHelper.profile(getContext(), admin.pic_url, mProfileIv);

        // Collected plans are shown only to a student whose account is active.
        mNv.getMenu().findItem(R.id.me_my_collected_plans).setVisible(
                AccountManager.getInstance().isStudent() && AccountManager.getInstance().isActived());
        MenuItem myPlans = mNv.getMenu().findItem(R.id.me_my_plans);
        if (myPlans != null) {
            myPlans.setVisible(AccountManager.getInstance().isTeacher());
        }
        MenuItem logout = mNv.getMenu().findItem(R.id.me_logout);
        if (logout != null) {
            // Logout is always hidden in this drawer.
            logout.setVisible(false);
        }
        MenuItem bindCode = mNv.getMenu().findItem(R.id.me_bind_code_num);
        if (bindCode != null) {
            // The bind-code item is shown only to a student who is not yet active.
            bindCode.setVisible(admin != null && admin.isStudent() && !admin.isActive());
        }
        MenuItem familyBindStudent = mNv.getMenu().findItem(R.id.me_family_bind_student);
        if (familyBindStudent != null) {
            // A family account sees the bind-student item until isBand() is true, and the
            // student-works item after that. The two are never shown together.
            familyBindStudent.setVisible(admin != null && admin.isFamily() && !admin.isBand());
        }
        MenuItem studentsWorks = mNv.getMenu().findItem(R.id.me_student_works);
        if (studentsWorks != null) {
            studentsWorks.setVisible(admin != null && admin.isFamily() && admin.isBand());
        }
    }
}
