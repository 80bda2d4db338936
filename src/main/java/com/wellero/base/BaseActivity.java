/*
 * Base activity with shared behavior for screens. It fades in on every startActivityForResult and
 * fades out on finish, and it routes the toolbar up arrow to back. An account listener, registered
 * in onCreate and removed in onDestroy, closes the screen or sends the user to login on sign-out.
 * Gallery and camera image picks are gated by permission checks, and each pending pick and each
 * permission request is held in one callback field, so a new request replaces an earlier one that
 * has not answered yet. The class also provides a click-blocking waiting mask, a text input dialog
 * and one tracked visible fragment per container.
 */
package com.wellero.base;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.github.ixretro.starter.ILife;
import com.wellero.base.event.ViewImageEvent;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Admin;
import com.wellero.base.utils.FileUtils;
import com.wellero.base.utils.ImeUtils;
import com.nulldreams.notify.toast.ToastCenter;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity implements AccountManager.AccountListener, ILife {

    private static final String TAG = "BaseActivity";

    /**
     * Receives the dialog text when OK is pressed; OK is enabled only while the field is
     * non-empty.
     */
    public interface OnInputListener {
        void onInput(String string);
    }

    /**
     * onGranted fires once every requested permission is held; onDenied gets the first refused
     * permission in result order.
     */
    public interface OnPermissionCallback {
        void onGranted();
        void onDenied(String permission);
    }

    /**
     * imageFile is the gallery file resolved from the returned Uri, or the camera temp file the
     * capture app wrote into.
     */
    public interface OnImageRequestCallback {
        void onGetImage(int requestCode, int resultCode, Intent data, File imageFile);
    }


    /**
     * Inflated on the first showWaitingMask and reused on later calls.
     */
    private View mWaitingMask = null;
    /**
     * Container view id mapped to the fragment showFragment last showed there; cleared in
     * onDestroy.
     */
    private HashMap<Integer, Fragment> mFragmentMap = new HashMap<>();

    private boolean isActionbarBackEnable = false;
    /**
     * True between onResume and onPause; onSignOut uses it to pick between a dialog and an
     * immediate finish.
     */
    private boolean isResumed = false;
    /**
     * True from onCreate until onDestroy and reported through ILife; setAlive can overwrite it in
     * between.
     */
    private boolean isAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAlive = true;
        // Paired with unregisterListener in onDestroy, so the manager stops calling this activity
        // once it is destroyed.
        AccountManager.getInstance().registerListener(this);
    }

    /**
     * Does nothing, and leaves the flag false, when no action bar is set yet.
     */
    public void actionbarBackEnable () {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            isActionbarBackEnable = true;
        }
    }

    /**
     * The toolbar is installed before the no-argument overload runs, because getSupportActionBar
     * would otherwise return null and no up arrow would appear.
     */
    public void actionbarBackEnable (@IdRes int toolbarId) {
        Toolbar toolbar = findViewById(toolbarId);
        setSupportActionBar(toolbar);
        actionbarBackEnable();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Applied right after the start request so the fade replaces the default transition for
        // the next screen.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to follow super.finish() to affect the closing animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow arrives as android.R.id.home and is handled exactly like the back
        // key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAlive = false;
        AccountManager.getInstance().unregisterListener(this);
        // Drops references to tracked fragments so the map no longer holds them after the activity
        // is gone.
        mFragmentMap.clear();
    }

    /**
     * Delivered on the main thread; passes the event's image list as "images" and the start
     * position as "index".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewImage (ViewImageEvent event) {
        Intent intent = new Intent(this, ImageViewerActivity.class);
        intent.putStringArrayListExtra("images", event.getImages());
        intent.putExtra("index", event.getIndex());
        startActivity(intent);
    }

    @Override
    public void onAccountChanged(Admin admin) {

    }

    @Override
    public void onSignIn(boolean success, Throwable throwable) {

    }

    @Override
    public void onSignOut() {
        // A visible screen shows a notice and opens login after the dialog is dismissed, whether
        // by OK, back or an outside tap; a screen in the background only finishes, without opening
        // another login screen.
        if (isResumed) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.text_dialog_logout)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Router.login(BaseActivity.this);
                            finish();
                        }
                    }).show();
        } else {
            finish();
        }
    }

    @Override
    public boolean isAlive() {
        return isAlive;
    }

    @Override
    public void setAlive (boolean isAlive) {
        this.isAlive = isAlive;
    }

    /**
     * Can be called from any thread; the toast itself is posted to the UI thread.
     */
    public void toastOnUiThread(final CharSequence toast) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastCenter.with(BaseActivity.this).text(toast).showShort();
            }
        });
    }

    /**
     * Tell gallery and camera results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_GALLERY = 100;
    private static final int REQUEST_CODE_CAMERA = 200;

    /**
     * One pending image callback, replaced by each request and cleared after a successful result;
     * a cancelled pick leaves it set until the next request.
     */
    private OnImageRequestCallback mImageCallback;

    /**
     * File the most recent capture is written to, handed to the callback on success.
     */
    private File mCameraTempFile = null;

    /**
     * Needs READ_EXTERNAL_STORAGE, then opens a picker for any image type; if permission is
     * denied, nothing happens and the callback is never called.
     */
    public void getImageFromGallery(OnImageRequestCallback callback) {
        mImageCallback = callback;
        askForPermissions(new OnPermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = Intents.galleryIntent("image/*");
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            }

            @Override
            public void onDenied(String permission) {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void getImageFromCamera(OnImageRequestCallback callback) {
        mImageCallback = callback;
        askForPermissions(new OnPermissionCallback() {
            @Override
            public void onGranted() {
                // Captures go to an images folder in the app cache, which is created on first use.
                File cacheDir = new File(getCacheDir(), "images");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // A millisecond timestamp name, like <millis>.jpg, keeps successive captures from
                // overwriting each other.
                mCameraTempFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");

                // The capture app writes through a content Uri from this app's FileProvider, whose
                // authority is the package name plus ".provider"; the grant flags let that app
                // read and write it.
                Uri uri = FileProvider.getUriForFile(BaseActivity.this, getPackageName() + ".provider", mCameraTempFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }

            @Override
            public void onDenied(String permission) {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                // A cancelled pick returns here without calling back or clearing mImageCallback.
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (mImageCallback != null) {
                    // FileUtils turns the returned content Uri into a file path before it is
                    // wrapped in a File.
                    final String path = FileUtils.getPath(BaseActivity.this, data.getData());
                    File photoFile = new File(path);
                    mImageCallback.onGetImage(requestCode, resultCode, data, photoFile);
                    // Cleared so a later result cannot reach the same callback twice.
                    mImageCallback = null;
                }

                break;
            case REQUEST_CODE_CAMERA:
                if (resultCode != RESULT_OK) {
                    return;
                }

                if (mImageCallback != null) {
                    // The result intent is passed through, but the image itself is in
                    // mCameraTempFile, where the capture app wrote it.
                    mImageCallback.onGetImage(requestCode, resultCode, data, mCameraTempFile);
                    mImageCallback = null;
                }

                break;
        }
    }

    /**
     * The same code is used for every request, so only one permission callback can be pending at a
     * time.
     */
    private int mPermissionCode = 100;
    private OnPermissionCallback mPermissionCallback;

    /**
     * Checks permissions in order and stops at the first missing one. If all are held, onGranted
     * runs at once and the callback is cleared. Otherwise the whole list is requested, and the
     * answer arrives in onRequestPermissionsResult. If no permissions are passed, granted stays
     * true and onGranted runs immediately.
     */
    public void askForPermissions(OnPermissionCallback callback, String ...permissions) {
        mPermissionCallback = callback;

        boolean granted = true;
        for (int i = 0; i < permissions.length; i++) {
            granted = granted && ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                break;
            }
        }

        if (granted) {
            mPermissionCallback.onGranted();
            mPermissionCallback = null;
        } else {
            ActivityCompat.requestPermissions(this, permissions, mPermissionCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionCode != requestCode) {
            return;
        }

        // An empty result array starts granted as false and skips the loop, so neither onGranted
        // nor onDenied is called.
        boolean granted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            granted = granted && (grantResults[i] == PackageManager.PERMISSION_GRANTED);
            if (!granted) {
                // Example: results [GRANTED, DENIED] for [CAMERA, WRITE_EXTERNAL_STORAGE] report
                // WRITE_EXTERNAL_STORAGE here and stop.
                mPermissionCallback.onDenied(permissions[i]);
                mPermissionCallback = null;
                return;
            }
        }
        if (granted) {
            mPermissionCallback.onGranted();
        }
        mPermissionCallback = null;
    }

    /**
     * 显示登录窗口
     */
    public void showSignInDialog () {
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_sign_in, null);
        final TextInputEditText accountEt = dialogLayout.findViewById(R.id.sign_in_account);
        final TextInputEditText pwdEt = dialogLayout.findViewById(R.id.sign_in_pwd);

        new AlertDialog.Builder(this)
                .setTitle(R.string.text_sign_in)
                .setView(dialogLayout)
                .setPositiveButton(R.string.text_sign_in, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String account = accountEt.getText().toString();
                        String pwd = pwdEt.getText().toString();

                        showWaitingMask();
                        ImeUtils.hideIME(BaseActivity.this);
                    }
                }).show();
    }

    /**
     * 全屏等待窗口
     */
    public void showWaitingMask () {
        // The mask is clickable, so it consumes taps meant for the content beneath it while it is
        // shown.
        if (mWaitingMask == null) {
            mWaitingMask = LayoutInflater.from(this).inflate(R.layout.layout_waiting_mask, null);
            mWaitingMask.setClickable(true);
        }
        // Added to the content FrameLayout as its last child, so it draws on top; the index check
        // stops a second add, which would throw because a view can have only one parent.
        View contentView = findViewById(android.R.id.content);
        // When the content view is not a FrameLayout, no mask is shown.
        if (contentView instanceof FrameLayout) {
            FrameLayout rootView = (FrameLayout)contentView;
            if (rootView.indexOfChild(mWaitingMask) < 0) {
                rootView.addView(mWaitingMask);
            }
        }
    }

    public void dismissWaitingMask () {
        // Returns early if the mask was never created.
        if (mWaitingMask == null) {
            return;
        }
        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof FrameLayout) {
            FrameLayout rootView = (FrameLayout)contentView;
            if (rootView.indexOfChild(mWaitingMask) >= 0) {
                rootView.removeView(mWaitingMask);
            }
        }
    }

    public boolean isWaitingMaskShowing () {
        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof FrameLayout) {
            FrameLayout rootView = (FrameLayout)contentView;
            // Before the first showWaitingMask the mask is null, and indexOfChild returns -1 for
            // it, so this reports false.
            return rootView.indexOfChild(mWaitingMask) >= 0;
        }
        return false;
    }

    public void showInputDialog (@StringRes int title, @StringRes int hint, OnInputListener listener) {
        // This overload and the next one use plain text input; this one also starts with an empty
        // field.
        showInputDialog(getString(title), "", getString(hint), InputType.TYPE_CLASS_TEXT, listener);
    }

    public void showInputDialog (CharSequence title, String text, CharSequence hint, OnInputListener listener) {
        showInputDialog(title, text, hint, InputType.TYPE_CLASS_TEXT, listener);
    }

    public void showInputDialog (CharSequence title, String text, CharSequence hint, int inputType, final OnInputListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_input, null);
        final AppCompatEditText et = contentView.findViewById(R.id.input_et);
        et.setHint(hint);
        et.setText(text);
        et.setInputType(inputType);
        builder.setView(contentView);

        // The dialog's buttons exist only after show(), so OK is looked up afterwards.
        final AlertDialog dialog = builder.show();
        final Button positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // OK starts disabled even when text is prefilled, because setText ran before the watcher
        // was added; the user has to edit the field to enable it.
        positiveBtn.setEnabled(false);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    positiveBtn.setEnabled(true);
                } else {
                    positiveBtn.setEnabled(false);
                }
            }
        });

        // This listener replaces the builder's default handling of OK, so it dismisses the dialog
        // itself before passing on the text.
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onInput(et.getText().toString());
                }
            }
        });
    }

    public boolean showFragment (Fragment fragment) {
        // Uses the activity's content view as the container.
        return showFragment(fragment, android.R.id.content);
    }

    public boolean showFragment (Fragment fragment, @IdRes int containerViewId) {
        // The tag defaults to the fragment's simple class name, so two instances of one class
        // shown through this overload share a tag.
        return (fragment == null) ? (false)
                : showFragment(fragment, containerViewId, fragment.getClass().getSimpleName());
    }

    /**
     * Returns false only for a null fragment; otherwise returns true, including when the fragment
     * is already the one shown there.
     */
    public boolean showFragment (Fragment fragment, @IdRes int containerViewId, String tag) {
        if (fragment == null) {
            return false;
        }

        final Fragment showingFragment = getShowingFragment(containerViewId);

        // The same instance is already tracked for this container, so no transaction runs.
        if (fragment == showingFragment) {
            return true;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (showingFragment != null) {
            transaction.hide(showingFragment);
        }
        // A fragment that is already added is only shown again; any other fragment is added to
        // containerViewId under tag.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
        // commitNow applies the change synchronously, so the fragment is attached before the map
        // is updated; it throws if called after state has been saved.
        transaction.commitNow();
        mFragmentMap.put(containerViewId, fragment);

        return true;
    }

    @Nullable
    public Fragment getShowingFragment (@IdRes int containerViewId) {
        return mFragmentMap.get(containerViewId);
    }

}
