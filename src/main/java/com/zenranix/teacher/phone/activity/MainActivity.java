/*
 * Main tabbed screen of the app. A bottom navigation bar switches between five fragments, which
 * are hidden and shown rather than replaced, so each one keeps its state. Each fragment is added
 * with its simple class name as its tag, which lets onPostCreate find the same instances again
 * after the activity is recreated. onSaveInstanceState records the visible fragment under that
 * tag, and the isInstanceSaved flag stops transactions once state has been saved. Startup requires
 * a signed-in admin, sets up messaging, schedules, crash reporting and an account listener, and
 * asks the server whether a newer build must be installed; signing out sends the user back to
 * login.
 */
package com.zenranix.teacher.phone.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.zenranix.teacher.phone.CrashReporter;
import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.Talk;
import com.zenranix.teacher.phone.fragment.MeDrawerFragment;
import com.zenranix.teacher.phone.fragment.tab.HomePageFragment;
import com.zenranix.teacher.phone.fragment.tab.MediaStoreFragment;
import com.zenranix.teacher.phone.fragment.tab.TalkFragment;
import com.zenranix.teacher.phone.fragment.tab.TeachFragment;
import com.zenranix.teacher.phone.impl.BnvSwitchImpl;
import com.facebook.react.ReactFragmentActivity;
import com.github.ixretro.starter.ILife;
import com.wellero.base.Intents;
import com.wellero.base.MetaData;
import com.wellero.base.Router;
import com.wellero.base.api.Api;
import com.wellero.base.impl.SafeApiCallback;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.manager.ScheduleManager;
import com.wellero.base.model.Admin;
import com.wellero.base.model.Version;
import com.wellero.base.utils.BottomNavigationViewHelper;
import com.tencent.imsdk.TIMCallBack;

public class MainActivity extends ReactFragmentActivity implements BottomNavigationView.OnNavigationItemSelectedListener, BnvSwitchImpl, AccountManager.AccountListener, ILife {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Starts the activity with a plain Intent from the given context and no extras.
     */
    public static void navToMe(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    private BottomNavigationView mBnv;

    /**
     * Slots are fixed by tab: 0 home, 1 teach, 2 store, 3 account (MeDrawerFragment), 4 messages
     * (TalkFragment).
     */
    private Fragment[] mFragments = new Fragment[5];
    private Fragment mCurrentFragment = null;

    /**
     * True from onSaveInstanceState until the next onCreate or onResume; showFragment does nothing
     * while it is set.
     */
    private boolean isInstanceSaved = false;
    /**
     * Backs the ILife contract; it is true from the start of onCreate until onDestroy.
     */
    private boolean isAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAlive(true);
        setContentView(R.layout.activity_main);
        isInstanceSaved = false;

        // Without an admin account the activity finishes at once, before the navigation bar,
        // messaging or the listener are set up.
        if (!AccountManager.getInstance().hasAdmin()) {
            finish();
            return;
        }

        mBnv = findViewById(R.id.main_bnv);
        BottomNavigationViewHelper.disableShiftMode(mBnv);
        mBnv.setOnNavigationItemSelectedListener(this);

        Talk.INSTANCE.init(this, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess() {

            }
        });

        ScheduleManager.getInstance().initClasses(this, null);

        // Paired with unregisterListener in onDestroy so sign-out events reach only a living
        // activity.
        AccountManager.getInstance().registerListener(this);

        CrashReporter.INSTANCE.reportCrash(this);
    }


    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so the tabs and their
        // fragments survive a back press.
        moveTaskToBack(true);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // On recreation the fragment manager has already re-added the old fragments, so they are
        // looked up by tag rather than created again. A tab that was never shown comes back null
        // and is created lazily in onNavigationItemSelected.
        if (savedInstanceState != null) {
            // Avoid duplicate fragments
            mFragments[0] = getSupportFragmentManager().findFragmentByTag(HomePageFragment.class.getSimpleName());
            mFragments[1] = getSupportFragmentManager().findFragmentByTag(TeachFragment.class.getSimpleName());
            mFragments[2] = getSupportFragmentManager().findFragmentByTag(MediaStoreFragment.class.getSimpleName());
            mFragments[3] = getSupportFragmentManager().findFragmentByTag(MeDrawerFragment.class.getSimpleName());
            mFragments[4] = getSupportFragmentManager().findFragmentByTag(TalkFragment.class.getSimpleName());

            // The saved name equals the tag given in showFragment, so this lookup returns the
            // fragment that was visible before.
            String lastFragment = savedInstanceState.getString("last_fragment");
            mCurrentFragment = getSupportFragmentManager().findFragmentByTag(lastFragment);
        } else {
            mFragments[0] = new HomePageFragment();
            mFragments[1] = new TeachFragment();
            mFragments[2] = new MediaStoreFragment();
            mFragments[3] = new MeDrawerFragment();
            mFragments[4] = new TalkFragment();
            // Selecting the home item triggers onNavigationItemSelected, which adds the first
            // fragment through showFragment.
            mBnv.setSelectedItemId(R.id.main_home);
        }

        Api.getService().checkVersion(MetaData.studioID(this)).enqueue(new SafeApiCallback<Version>(this) {
            @Override
            public void onResult(@NonNull final Version version, String msg) {
                // An update prompt appears only when the server's android_version is strictly
                // greater than the installed version: server 12 against local 11 shows it, while
                // equal values do not.
                if (version.android_version > MetaData.getVersion(MainActivity.this)) {
                    new AlertDialog.Builder(MainActivity.this)
                            .setMessage(MainActivity.this.getString(R.string.text_new_version_found, version.android_updated_details))
                            .setCancelable(false)
                            .setPositiveButton(R.string.text_download, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intents.openUrl(MainActivity.this, version.android);
                                }
                            }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining the update ends the whole process rather than just this
                            // activity, and the dialog cannot be dismissed any other way.
                            System.exit(0);
                        }
                    }).show();
                }
            }

            @Override
            public void onError(int errCode, @NonNull String msg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInstanceSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the simple class name, which is the tag each fragment was added with in
        // showFragment.
        outState.putString("last_fragment", mCurrentFragment.getClass().getSimpleName());
        super.onSaveInstanceState(outState);
        // Set after super so that any showFragment call from now on is skipped instead of
        // committing after state was saved.
        isInstanceSaved = true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each branch creates its fragment only if the slot is still empty, so repeated taps reuse
        // one instance per tab.
        switch (item.getItemId()) {
            case R.id.main_home:
                if (mFragments[0] == null) {
                    mFragments[0] = new HomePageFragment();
                }
                showFragment(mFragments[0]);
                break;
            case R.id.main_teach:
                if (mFragments[1] == null) {
                    mFragments[1] = new TeachFragment();
                }
                showFragment(mFragments[1]);
                break;
            case R.id.main_store:
                if (mFragments[2] == null) {
                    mFragments[2] = new MediaStoreFragment();
                }
                showFragment(mFragments[2]);
                break;
            case R.id.main_account:
                if (mFragments[3] == null) {
                    mFragments[3] = new MeDrawerFragment();
                }
                showFragment(mFragments[3]);
                break;
            case R.id.main_msg:
                if (mFragments[4] == null) {
                    mFragments[4] = new TalkFragment();
                }
                showFragment(mFragments[4]);
                break;
        }
        // Returning true lets the navigation bar mark the tapped item as selected.
        return true;
    }

    private void showFragment(Fragment fragment) {
        // Committing a transaction after onSaveInstanceState throws IllegalStateException, so tab
        // switches in that window are dropped.
        if (isInstanceSaved) {
            return;
        }
        if (mCurrentFragment == fragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            ft.hide(mCurrentFragment);
        }
        // A fragment that was added earlier is only shown again; a new one is added under its
        // class-name tag for later lookup.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.main_fragment_container, fragment, fragment.getClass().getSimpleName());
        }
        // commitNow applies the hide and show synchronously, so mCurrentFragment is only updated
        // once the change is already in place.
        ft.commitNow();
        mCurrentFragment = fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is only logged here after the base class has handled it.
        Log.v(TAG, "MainActivity onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    @Override
    public void showBnv() {
        mBnv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBnv() {
        // GONE also frees the space the bar took; isBnvShowing treats any state other than
        // VISIBLE, including INVISIBLE, as hidden.
        mBnv.setVisibility(View.GONE);
    }

    @Override
    public boolean isBnvShowing() {
        return mBnv.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDestroy() {
        setAlive(false);
        super.onDestroy();
        AccountManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onSignOut() {
        // The OK button has no handler, so it just dismisses the dialog; the dismiss listener then
        // opens login and closes this screen, and it runs for any dismissal.
        new AlertDialog.Builder(this)
                .setMessage(R.string.text_dialog_logout)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Router.login(MainActivity.this);
                        finish();
                    }
                }).show();
    }

    @Override
    public void onSignIn(boolean isGuest, Throwable throwable) {

    }

    @Override
    public void onAccountChanged(Admin admin) {

    }

    @Override
    public boolean isAlive() {
        return isAlive;
    }

    @Override
    public void setAlive(boolean alive) {
        isAlive = alive;
    }
}
