/*
 * Drives role-based sign-in through two fragments that swap inside one container. The activity
 * first shows RoleChooseFragment; when a role is picked, its listener replaces that fragment with
 * a SignInFragment carrying the role code. SignInFragment offers an SMS tab, an activation-code
 * tab or both, depending on the role. It validates the visible form, then logs in through
 * AccountManager and routes to the next screen. Both fragments extend AnimBgFragment, which fades
 * them in and out during the swap and paints their background.
 */
package com.zenranix.teacher.phone.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.Talk;
import com.wellero.base.BaseActivity;
import com.wellero.base.BaseFragment;
import com.wellero.base.utils.ImeUtils;
import com.wellero.base.api.Api;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Admin;
import com.wellero.base.model.Return;
import com.nulldreams.notify.toast.ToastCenter;
import com.tencent.imsdk.TIMCallBack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The chooser is created and wired here, so the role callback can reach the activity's
        // fragment manager and replace the chooser in the same container.
        RoleChooseFragment chooseFragment = new RoleChooseFragment();
        chooseFragment.setOnRoleChooseListener(new RoleChooseFragment.OnRoleChooseListener() {
            @Override
            public void onRoleChoose(int role) {
                // setRole must run before the transaction, because SignInFragment reads mRole in
                // onViewCreated to build its tabs and title.
                SignInFragment lastSignInFg = new SignInFragment();
                lastSignInFg.setRole(role);
                // commitNow runs the replacement synchronously, so the sign-in view exists before
                // this callback returns.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fg_container, lastSignInFg)
                        .commitNow();
            }
        });
        showFragment(chooseFragment, R.id.fg_container);
    }

    /**
     * Shows three role labels and reports the tapped one as an int to a single listener. It makes
     * no transaction of its own.
     */
    public static class RoleChooseFragment extends AnimBgFragment {

        private AppCompatTextView mTeacherTv;
        private AppCompatTextView mStudentTv;
        private AppCompatTextView mParentTv;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Inflating without a parent means the layout's root layout params are not applied
            // against the container.
            return inflater.inflate(R.layout.fragment_role_choose, null);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            mTeacherTv = view.findViewById(R.id.role_teacher);
            mStudentTv = view.findViewById(R.id.role_student);
            mParentTv = view.findViewById(R.id.role_parent);

            // roles: 1 = teacher, 2 = student, 3 = parent
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped view is matched by comparing ids, so one listener instance serves
                    // all three labels.
                    int id = v.getId();
                    if (id == mTeacherTv.getId()) {
                        // The listener field is read on each click, so setOnRoleChooseListener
                        // must be called before the user can tap a label.
                        listener.onRoleChoose(1);
                    } else if (id == mStudentTv.getId()) {
                        listener.onRoleChoose(2);
                    } else if (id == mParentTv.getId()) {
                        listener.onRoleChoose(3);
                    }
                }
            };

            mTeacherTv.setOnClickListener(clickListener);
            mStudentTv.setOnClickListener(clickListener);
            mParentTv.setOnClickListener(clickListener);
        }

        interface OnRoleChooseListener {
            void onRoleChoose(int role);
        }

        /**
         * Holds the single callback target; a later set call replaces the earlier one.
         */
        private OnRoleChooseListener listener;

        public void setOnRoleChooseListener(OnRoleChooseListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Collects a phone number and SMS code, or an activation code, depending on the role. It
     * submits them to AccountManager and opens the next screen on success.
     */
    public static class SignInFragment extends AnimBgFragment {
        private TabLayout mTypeLayout;
        private View mSmsLayout;
        private View mActiveLayout;

        private AppCompatEditText mPhoneEt;
        private LinearLayout mSmsCodeLayout;
        private AppCompatEditText mSmsCodeEt;

        private AppCompatEditText mActiveCodeEt;

        private AppCompatTextView mSendTv;
        private AppCompatTextView mTitleTv;
        private View mLoginBtn;

        /**
         * Role code from setRole, using the same 1/2/3 mapping as the chooser. It decides which
         * tabs exist and which role name goes into the title.
         */
        private int mRole;

        /**
         * Only afterTextChanged is used. It mirrors the full current SMS code into the
         * per-character boxes after every edit.
         */
        private TextWatcher mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSmsCode(s.toString());
            }
        };

        /**
         * Each tab's tag is the form layout it controls. Selecting a tab shows that layout and
         * unselecting hides it, so at most one form is visible. The sign-in click uses this to
         * pick its path.
         */
        private TabLayout.OnTabSelectedListener mTabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tag = (View) tab.getTag();
                tag.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tag = (View) tab.getTag();
                tag.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };

        /**
         * Seconds left before the send button is re-enabled. It is reset to 60 on every successful
         * send.
         */
        private int mTimeCount = 60;

        /**
         * Ticks once a second on the send button's handler. The count is shown before it is
         * decremented, so the label runs 60s down to 1s. On the 61st run the count is 0, so the
         * button is re-enabled and its text restored in the same pass.
         */
        private Runnable mTimerRun = new Runnable() {
            @Override
            public void run() {
                mSendTv.setText(mTimeCount + "s");
                if (mTimeCount > 0) {
                    mSendTv.postDelayed(this, 1000L);
                    mTimeCount--;
                } else {
                    mSendTv.setEnabled(true);
                    mSendTv.setText(R.string.text_send);
                }
            }
        };

        private View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.sign_in:
                        // All three fields are read even though only one path's values matter.
                        // Every one of them is passed to login regardless.
                        String phone = mPhoneEt.getText().toString();
                        String smsCode = mSmsCodeEt.getText().toString();
                        String activeCode = mActiveCodeEt.getText().toString();
                        // landing: 0 = unknown, 1 = by active code, 2 = by sms
                        int landing = 0;
                        // The path is chosen by which form layout is visible. An empty required
                        // field shows a toast and breaks out of the switch before any network
                        // call. If neither layout is visible, landing stays 0 and login still
                        // runs.
                        if (mSmsLayout.getVisibility() == View.VISIBLE) {
                            if (TextUtils.isEmpty(phone)) {
                                ToastCenter.with(v.getContext()).text(R.string.toast_phone_not_correct).showShort();
                                break;
                            }
                            if (TextUtils.isEmpty(smsCode)) {
                                ToastCenter.with(v.getContext()).text(R.string.toast_sms_code_empty).showShort();
                                break;
                            }
                            landing = 2;
                        } else if (mActiveLayout.getVisibility() == View.VISIBLE) {
                            if (TextUtils.isEmpty(activeCode)) {
                                ToastCenter.with(v.getContext()).text(R.string.toast_active_code_empty).showShort();
                                break;
                            }
                            landing = 1;
                        }

                        // The waiting mask goes up before the asynchronous login and comes down at
                        // the start of the callback, whatever the outcome.
                        showWaitingMask();
                        ImeUtils.hideIME(getActivity());
                        AccountManager.getInstance().login(getContext(), activeCode, mRole, landing, phone, smsCode, new AccountManager.AccountListener() {
                            @Override
                            public void onSignIn(boolean success, Throwable t) {
                                dismissWaitingMask();
                                // On failure the callback only dismisses the mask; the form stays
                                // as it was so the user can retry.
                                if (!success) {
                                    return;
                                }

                                // The Talk callbacks are empty, so navigation below does not wait
                                // for that init to finish or succeed.
                                Talk.INSTANCE.init(getActivity().getApplicationContext(), new TIMCallBack() {
                                    @Override
                                    public void onError(int code, String desc) {
                                    }

                                    @Override
                                    public void onSuccess() {
                                    }
                                });

                                // needFillInfo sends freshly signed-in accounts with missing
                                // profile data to SimpleInfoActivity instead of MainActivity.
                                // Finishing the activity takes the login screen off the back
                                // stack.
                                if (AccountManager.getInstance().needFillInfo()) {
                                    SimpleInfoActivity.navToMe(getActivity());
                                } else {
                                    MainActivity.navToMe(getActivity());
                                }
                                getActivity().finish();
                            }

                            @Override
                            public void onSignOut() {
                            }

                            @Override
                            public void onAccountChanged(Admin admin) {
                            }
                        });
                        break;
                    case R.id.sign_in_sms_send:
                        // Only the phone number is checked here; it must be non-empty before
                        // sendSms is enqueued.
                        phone = mPhoneEt.getText().toString();
                        if (TextUtils.isEmpty(phone)) {
                            ToastCenter.with(v.getContext()).text(R.string.toast_phone_not_correct).showShort();
                            break;
                        }
                        Api.getService().sendSms(phone).enqueue(new Callback<Return<Object>>() {
                            @Override
                            public void onResponse(Call<Return<Object>> call, Response<Return<Object>> response) {
                                // A null body or a response with success false changes nothing,
                                // and no toast is shown. Only a successful send starts the
                                // countdown, disables the button and moves focus to the code
                                // field.
                                Return aReturn = response.body();
                                if (aReturn != null) {
                                    if (aReturn.success) {
                                        mTimeCount = 60;
                                        mSendTv.post(mTimerRun);
                                        mSendTv.setEnabled(false);
                                        mSmsCodeEt.requestFocus();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<Return<Object>> call, Throwable t) {
                                // Network failures surface the throwable's message as a toast. The
                                // button stays enabled.
                                ToastCenter.with(mSendTv.getContext()).text(t.getMessage()).showShort();
                            }
                        });
                }
            }
        };

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Inflated without a parent, the same as the role chooser.
            return inflater.inflate(R.layout.fragment_sign_in, null);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            mTitleTv = view.findViewById(R.id.title_sign_in);
            mTypeLayout = view.findViewById(R.id.sign_in_type_layout);
            // The tab listener is registered before any tab is added. That way the selection
            // TabLayout makes while adding tabs reaches it and reveals the matching form.
            mTypeLayout.addOnTabSelectedListener(mTabListener);
            mSmsLayout = view.findViewById(R.id.sign_in_by_sms);
            mActiveLayout = view.findViewById(R.id.sign_in_by_active_code);

            mPhoneEt = findViewById(R.id.sign_in_account);
            mSmsCodeLayout = view.findViewById(R.id.sms_code_layout);
            mSmsCodeEt = view.findViewById(R.id.sms_code_et);

            mActiveCodeEt = findViewById(R.id.sign_in_active_code_et);

            mSendTv = findViewById(R.id.sign_in_sms_send);
            mLoginBtn = findViewById(R.id.sign_in);
            mSendTv.setOnClickListener(mClickListener);
            mLoginBtn.setOnClickListener(mClickListener);
            mSmsCodeEt.addTextChangedListener(mWatcher);

            // Role 3 gets only the SMS tab, role 1 only the activation tab, and role 2 both. For
            // role 2 the SMS tab is added first and the activation tab is added unselected.
            if (smsCodeEnable()) {
                mTypeLayout.addTab(mTypeLayout.newTab().setText(R.string.text_sign_in_type_phone).setTag(mSmsLayout));
            }
            if (activeCodeEnable()) {
                // The second argument selects the activation tab only when no SMS tab exists,
                // which is the case for role 1.
                mTypeLayout.addTab(mTypeLayout.newTab().setText(R.string.text_sign_in_type_active_code).setTag(mActiveLayout), !smsCodeEnable());
            }

            // A role outside 1 to 3 leaves roleName null, so the format string gets a null
            // argument. It also gets no tabs.
            String roleName = null;
            if (mRole == 1) {
                roleName = getString(R.string.text_role_teacher);
            } else if (mRole == 2) {
                roleName = getString(R.string.text_role_student);
            } else if (mRole == 3) {
                roleName = getString(R.string.text_role_parent);
            }

            mTitleTv.setText(getContext().getString(R.string.text_sign_in_with_role, roleName));
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Detaching the watcher, tab listener and pending timer stops callbacks from reaching
            // this view after it is destroyed. The timer would otherwise keep reposting itself on
            // mSendTv.
            mSmsCodeEt.removeTextChangedListener(mWatcher);
            mTypeLayout.removeOnTabSelectedListener(mTabListener);
            mSendTv.removeCallbacks(mTimerRun);
        }

        /**
         * Treats every child of mSmsCodeLayout as a one-character box, which must be an
         * AppCompatTextView for the cast to hold. For example, with four boxes and code "12", the
         * boxes read "1", "2" and then two placeholders. Characters beyond the box count are not
         * shown.
         */
        private void updateSmsCode(String code) {
            int count = mSmsCodeLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                AppCompatTextView tv = (AppCompatTextView) mSmsCodeLayout.getChildAt(i);
                if (i < code.length()) {
                    tv.setText(String.valueOf(code.charAt(i)));
                } else {
                    tv.setText(R.string.text_sms_letter_place_holder);
                }
            }
        }

        /**
         * Sets both layouts together so exactly one form is visible.
         */
        private void showSmsLayout() {
            mSmsLayout.setVisibility(View.VISIBLE);
            mActiveLayout.setVisibility(View.GONE);
        }

        private void showActiveLayout() {
            mSmsLayout.setVisibility(View.GONE);
            mActiveLayout.setVisibility(View.VISIBLE);
        }

        /**
         * True for roles 2 and 3.
         */
        private boolean smsCodeEnable() {
            return this.mRole == 2 || this.mRole == 3;
        }

        /**
         * True for roles 1 and 2, so role 2 passes both checks.
         */
        private boolean activeCodeEnable() {
            return this.mRole == 1 || this.mRole == 2;
        }

        /**
         * Must be called before the view is created; onViewCreated reads mRole only once.
         */
        public void setRole(int role) {
            this.mRole = role;
        }
    }

    /**
     * Base for both login fragments. It fades a fragment in when it enters and out when it leaves
     * a transaction. It also paints the root view with getBgColor once the view exists.
     */
    public static class AnimBgFragment extends BaseFragment {
        @Override
        public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
            // The transit and nextAnim arguments are ignored, so every enter and exit of a
            // subclass fades.
            return enter ?
                    AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in) :
                    AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            view.setBackgroundColor(getBgColor());
        }

        /**
         * Override point for the background color applied in onViewCreated. The default is
         * transparent, and neither login fragment here overrides it.
         */
        @ColorInt
        public int getBgColor() {
            return Color.TRANSPARENT;
        }
    }
}
