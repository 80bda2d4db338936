/*
 * Browses homework images held in ImageViewerCache, showing the score, author and comments of the
 * item in view. Teachers can add a score and comment to an item that has none. onPostCreate reads
 * the start index and title from the intent, loads that homework and opens the gallery fragment at
 * it. Each page change swaps mWork to the cached item and repaints through refreshUI. A successful
 * publish writes the score, comment and evaluator into mWork before repainting. Tapping an image
 * fades the comment panel and add button out or back in.
 */
package com.zenranix.teacher.phone.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.zenranix.teacher.phone.R;
import com.wellero.base.BaseActivity;
import com.wellero.base.ImageViewerCache;
import com.wellero.base.Router;
import com.wellero.base.api.Api;
import com.wellero.base.fragment.ImageGalleryFragment;
import com.wellero.base.impl.ImageImpl;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Admin;
import com.wellero.base.model.Homework;
import com.wellero.base.model.Return;
import com.nulldreams.notify.toast.ToastCenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkGalleryActivity extends BaseActivity implements ImageGalleryFragment.OnGalleryListener {

    private static final String TAG = "WorkGalleryActivity";

    private View mCommentLayout;
    private AppCompatTextView mScoreTv;
    private AppCompatTextView mAuthorTv;
    private AppCompatTextView mUploadTv;
    private AppCompatTextView mTextTv;
    private AppCompatTextView mVideoTv;

    private FloatingActionButton mAddCommentBtn;

    private ImageGalleryFragment mGalleryFragment;

    /**
     * The running fade animation, kept so that a new tap can cancel it.
     */
    private AnimatorSet mAlphaSet;

    /**
     * Start position from the "index" extra, 0 when absent.
     */
    private int mIndex = 0;

    /**
     * Homework in view; refreshUI and publishComment both read it.
     */
    private Homework mWork;

    private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // The subtitle is 1-based, so position 0 in a cache of 5 items is shown as 1 of 5.
        @Override
        public void onPageSelected(int position) {

            mGalleryFragment.setSubTitle(getString(R.string.title_work_gallery, position + 1, ImageViewerCache.size()));

            mWork = (Homework) ImageViewerCache.get(position);
            refreshUI();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Builds the score-and-comment dialog; Send stays disabled until the score is above 0
            // and the text is non-empty.
            if (v.getId() == mAddCommentBtn.getId()) {

                View dialogView = LayoutInflater.from(WorkGalleryActivity.this).inflate(R.layout.dialog_new_work_comment, null);

                final AppCompatSeekBar seekBar = dialogView.findViewById(R.id.comment_score);
                final TextInputEditText commentTextEt = dialogView.findViewById(R.id.comment_text);
                final AppCompatTextView scoreTextTv = dialogView.findViewById(R.id.comment_score_txt);

                scoreTextTv.setText("" + seekBar.getProgress());

                // getButton is called on the dialog returned by show(), because the buttons exist
                // only once the dialog is shown. setCancelable(false) means only Cancel or Send
                // can close it.
                final Button pBtn = new AlertDialog.Builder(WorkGalleryActivity.this)
                        .setTitle(R.string.title_menu_add_comment)
                        .setView(dialogView)
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.text_dialog_button_send, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                publishComment(seekBar.getProgress(), commentTextEt.getText().toString());
                            }
                        }).setCancelable(false).show().getButton(DialogInterface.BUTTON_POSITIVE);

                pBtn.setEnabled(false);

                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        scoreTextTv.setText("" + seekBar.getProgress());
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // The score is checked when dragging ends, but the label above updates
                        // live; for example, score 3 with text "good" enables Send, while score 0
                        // keeps it off.
                        pBtn.setEnabled(seekBar.getProgress() > 0 && !TextUtils.isEmpty(commentTextEt.getText()));
                    }
                });
                commentTextEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Re-evaluated on every text edit, so clearing the text disables Send
                        // again.
                        pBtn.setEnabled(seekBar.getProgress() > 0 && !TextUtils.isEmpty(s));
                    }
                });

            }
        }
    };

    /**
     * Binds the panel views, hooks this activity and the page listener into the gallery fragment
     * declared in the layout, and wires the add button. Data loading waits for onPostCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_gallery);

        mCommentLayout = findViewById(R.id.work_gallery_comment);
        mScoreTv = findViewById(R.id.work_gallery_score);
        mAuthorTv = findViewById(R.id.work_gallery_author);
        mUploadTv = findViewById(R.id.work_gallery_upload_at);
        mTextTv = findViewById(R.id.work_gallery_text);
        mVideoTv = findViewById(R.id.work_gallery_video);
        mAddCommentBtn = findViewById(R.id.work_gallery_add_comment);

        mGalleryFragment = (ImageGalleryFragment) getSupportFragmentManager().findFragmentById(R.id.work_gallery);
        mGalleryFragment.setOnGalleryListener(this);
        mGalleryFragment.setOnPageChangeListener(mPageListener);

        mAddCommentBtn.setOnClickListener(mClickListener);

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mIndex = getIntent().getIntExtra("index", 0);
        String title = getIntent().getStringExtra("title");

        mWork = (Homework) ImageViewerCache.get(mIndex);

        refreshUI();

        mGalleryFragment.setTitle(title);
        mGalleryFragment.setSubTitle(getString(R.string.title_work_gallery, 1, ImageViewerCache.size()));
        mGalleryFragment.showImages(mIndex);

    }

    /**
     * Re-applies the immersive full-screen flags whenever the window regains focus.
     * @param hasFocus hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // LAYOUT_* flags lay content out as if the bars were absent, so the hidden bars do not
            // shift it. IMMERSIVE keeps the bars hidden while the user interacts until an edge
            // swipe reveals them.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the score as a string, for example 7 becomes "7", together with the homework id, the
     * signed-in admin's id and the comment. Without a signed-in admin it shows the sign-in dialog
     * instead of sending anything.
     */
    private void publishComment(final int score, final String comment) {
        showWaitingMask();
        final String scoreText = "" + score;
        if (AccountManager.getInstance().hasAdmin()) {
            final Admin admin = AccountManager.getInstance().getAdmin();
            Api.getService().homeworkScore(mWork.homework_id, admin.admin_id, scoreText, comment)
                    .enqueue(new Callback<Return>() {
                        @Override
                        public void onResponse(@NonNull Call<Return> call, @NonNull Response<Return> response) {
                            dismissWaitingMask();
                            Return r = response.body();
                            // A null body only removes the waiting mask; a body that is not OK
                            // shows its message.
                            if (r != null) {
                                if (r.isOk()) {
                                    // The local record is updated to match what was sent, so the
                                    // panel shows it without reloading.
                                    mWork.score = scoreText;
                                    mWork.comments = comment;
                                    mWork.evaluator = admin.name;

                                    refreshUI();

                                } else {
                                    ToastCenter.with(WorkGalleryActivity.this)
                                            .text(r.message).showShort();
                                }

                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Return> call, @NonNull Throwable t) {
                            t.printStackTrace();
                            dismissWaitingMask();

                            // Network failures surface the throwable's message as a short toast.
                            ToastCenter.with(WorkGalleryActivity.this)
                                    .text(t.getMessage()).showShort();
                        }
                    });

        } else {
            showSignInDialog();
        }
    }

    /**
     * Paints the panel from mWork; the video link is shown only when the work has a video.
     */
    private void refreshUI() {
        mScoreTv.setText(mWork.score);
        mAuthorTv.setText(mWork.getAuthor());
        mTextTv.setText(mWork.comments);
        mVideoTv.setVisibility(mWork.hasVideo() ? View.VISIBLE : View.GONE);
        mVideoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video opened is the fragment's current item from the cache, read when the
                // link is clicked.
                Router.viewMovie(WorkGalleryActivity.this, ((Homework) ImageViewerCache.get(mGalleryFragment.getCurrentPosition()))
                        .video.toMovie());
            }
        });

        boolean hasComment = mWork.hasComment();
        // The add button is shown only to teachers, and only while the work has no comment; the
        // comment panel shows only when one exists.
        mAddCommentBtn.setVisibility(AccountManager.getInstance().isTeacher() && !hasComment ? View.VISIBLE : View.GONE);
        mCommentLayout.setVisibility(hasComment ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles panel and button opacity together. For example, the first tap, with isHiding false,
     * fades them to 0 and sets isHiding true, and the next tap fades them back to 1.
     */
    private void switchTb() {
        if (mAlphaSet != null && mAlphaSet.isRunning()) {
            mAlphaSet.cancel();
        }

        float targetAlpha = isHiding ? 1f : 0f;

        mAlphaSet = new AnimatorSet();
        // Each animation starts from the view's current alpha, so reversing mid-fade continues
        // smoothly from where the cancelled one stopped.
        ObjectAnimator tbAnimator = ObjectAnimator.ofFloat(mCommentLayout, "alpha", mCommentLayout.getAlpha(), targetAlpha);
        ObjectAnimator btnAnimator = ObjectAnimator.ofFloat(mAddCommentBtn, "alpha", mAddCommentBtn.getAlpha(), targetAlpha);

        mAlphaSet.play(tbAnimator).with(btnAnimator);
        mAlphaSet.start();

        isHiding = !isHiding;
    }

    /**
     * True after a fade-out, meaning the next toggle fades back in.
     */
    private boolean isHiding = false;

    @Override
    public void onShortClick(ImageImpl imageImpl, final int position) {
        switchTb();
    }

    /**
     * Long press, collect, save and share gallery actions are left as no-ops here.
     */
    @Override
    public void onLongClick(ImageImpl imageImpl, int position) {

    }

    @Override
    public void onCollect(int position) {

    }

    @Override
    public void onSave(int position) {

    }

    @Override
    public void onShare(int position) {

    }


}
