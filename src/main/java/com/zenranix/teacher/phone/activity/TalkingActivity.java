/*
 * Runs a one-to-one chat screen with a single peer, whose id arrives as the "peer" intent extra.
 * Messages from the instant-messaging SDK all pass through parseSingleMsg, which turns each text,
 * image or sound element into a self or other row delegate for the RecyclerView. These messages
 * are history loaded once the own profile arrives, incoming messages filtered by sender, and each
 * message this screen reports as successfully sent. The bottom bar swaps between a text field and
 * a hold-to-record voice button, and cross-fades between a menu button and a send button as the
 * text empties or fills. A ViewPager of menu items starts gallery or camera picks, and the
 * resulting file is sent as an image message.
 */
package com.zenranix.teacher.phone.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.Talk;
import com.zenranix.teacher.phone.manager.VoiceManager;
import com.zenranix.teacher.phone.talk.delegate.OtherImgDelegate;
import com.zenranix.teacher.phone.talk.delegate.OtherTextDelegate;
import com.zenranix.teacher.phone.talk.delegate.OtherVoiceDelegate;
import com.zenranix.teacher.phone.talk.delegate.SelfImgDelegate;
import com.zenranix.teacher.phone.talk.delegate.SelfTextDelegate;
import com.zenranix.teacher.phone.talk.delegate.SelfVoiceDelegate;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.impl.LayoutImpl;
import com.wellero.base.BaseActivity;
import com.wellero.base.utils.ImeUtils;
import com.nulldreams.notify.toast.ToastCenter;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TalkingActivity extends BaseActivity {
    private static final String TAG = TalkingActivity.class.getSimpleName();

    /**
     * Toggled by clicks to swap the text field for the voice button and back; its selected state
     * mirrors whether the voice button is showing.
     */
    private AppCompatImageView mVKSwitchBtn;
    private AppCompatTextView mVoiceBtn, mTimerTv;
    private ViewPager mMenuVp;
    private AppCompatEditText mInputEt;
    private AppCompatTextView mSendBtn, mCancelTv;
    private AppCompatImageView mMenuBtn;
    private RecyclerView mRv;
    /**
     * Shown over the screen while a voice recording runs, and hidden again when the recording
     * stops or is cancelled.
     */
    private View mMaskView;

    /**
     * The single cross-fade between the menu and send buttons; each new fade cancels the running
     * one before replacing this reference.
     */
    private AnimatorSet mBtnAnimSet;

    private DelegateAdapter mAdapter;

    private TIMConversation mConversation;

    /**
     * mMe is set only once the self profile loads and is handed to every self row delegate; mYou
     * supplies the title and may arrive asynchronously.
     */
    private TIMUserProfile mYou, mMe;

    /**
     * Peer identifier read from the intent; it selects the conversation, addresses every send and
     * filters incoming messages.
     */
    private String mPeer;

    /**
     * The "peer" key must match the one read back in onCreate.
     */
    public static void navToTalk(Context context, String peer) {
        Intent intent = new Intent(context, TalkingActivity.class);
        intent.putExtra("peer", peer);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talking);
        // Registered here and removed in onDestroy. Because history only loads later in an
        // asynchronous callback, incoming peer messages may be added before the history rows.
        TIMManager.getInstance().addMessageListener(mMsgListener);

        mPeer = getIntent().getStringExtra("peer");

        mVKSwitchBtn = findViewById(R.id.talking_voice_key_board_switch);
        mVoiceBtn = findViewById(R.id.talking_voice_btn);
        mTimerTv = findViewById(R.id.talking_voice_timer);
        mMenuVp = findViewById(R.id.talking_menu_vp);
        mSendBtn = findViewById(R.id.talking_send_btn);
        mMenuBtn = findViewById(R.id.talking_menu_btn);
        mRv = findViewById(R.id.talking_list);
        mAdapter = new DelegateAdapter(this);
        mRv.setAdapter(mAdapter);
        mInputEt = findViewById(R.id.talking_input);
        mMaskView = findViewById(R.id.talking_mask);
        mCancelTv = findViewById(R.id.talking_voice_cancel_flag);

        actionbarBackEnable(R.id.toolbar);

        // Each tap builds a fresh image callback; only a RESULT_OK result sends the picked or
        // captured file to the peer, and mSendCallback appends the row on success.
        mMenuVp.setAdapter(new MenuAdapter(new MenuItemCallback() {
            @Override
            public void onMenuItem(MenuItem item) {
                OnImageRequestCallback callback = new OnImageRequestCallback() {
                    @Override
                    public void onGetImage(int requestCode, int resultCode, Intent data, File imageFile) {
                        if (resultCode == RESULT_OK) {
                            Talk.INSTANCE.sendImgMessage(Collections.singletonList(imageFile.getPath()), mPeer, TIMConversationType.C2C, mSendCallback);
                        }
                    }
                };
                switch (item) {
                    case GALLERY:
                        getImageFromGallery(callback);
                        break;
                    case CAMERA:
                        getImageFromCamera(callback);
                        break;
                }
            }
        }));

        // Stays disabled until the self profile loads in onPostCreate, so nothing can be typed and
        // sent before mMe exists for self rows.
        mInputEt.setEnabled(false);
        mInputEt.setOnFocusChangeListener(mFocusListener);
        mInputEt.setOnClickListener(mClickListener);
        mInputEt.addTextChangedListener(mWatcher);
        // One touch listener serves both the text field and the voice button and dispatches by
        // view id.
        mInputEt.setOnTouchListener(mTouchListener);
        mVoiceBtn.setOnTouchListener(mTouchListener);
        mVKSwitchBtn.setOnClickListener(mClickListener);
        mMenuBtn.setOnClickListener(mClickListener);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The conversation is fetched here, and the self-profile success callback below reads it,
        // so this assignment has to come first.
        mConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, mPeer);
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {
                ToastCenter.with(TalkingActivity.this).text(desc).showShort();
            }

            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                mInputEt.setEnabled(true);
                mMe = timUserProfile;
                // Takes the last ten messages and reverses them before parsing, so the list's last
                // entry is appended first and its first entry ends up at the bottom, where
                // parseSingleMsg scrolls.
                List<TIMMessage> msgs = new TIMConversationExt(mConversation).getLastMsgs(10);
                Collections.reverse(msgs);
                parseMsg(msgs);
            }
        });
        // Looks up a locally known friend profile first; when none is found, the title is set
        // later from the asynchronous profile lookup.
        mYou = Talk.INSTANCE.findFriend(mPeer);
        if (mYou == null) {
            Talk.INSTANCE.getProfileAsync(mPeer, new Talk.ProfileListener() {
                @Override
                public void onProfile(TIMUserProfile profile) {
                    mYou = profile;
                    updateYou();
                }
            });
        } else {
            updateYou();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both were attached in onCreate; removing the message listener stops deliveries into this
        // finished screen, whose listener holds the activity.
        mInputEt.removeTextChangedListener(mWatcher);
        TIMManager.getInstance().removeMessageListener(mMsgListener);
    }

    /**
     * Reads mYou, so it is called only after mYou has been assigned in either branch of
     * onPostCreate.
     */
    private void updateYou() {
        setTitle(mYou.getNickName());
    }

    /**
     * Opening the menu hides the keyboard and moves focus to the pager; when focus later returns
     * to the input, mFocusListener closes the menu again.
     */
    private void switchMenu() {
        if (mMenuVp.getVisibility() == View.GONE) {
            mMenuVp.setVisibility(View.VISIBLE);
            ImeUtils.hideIME(TalkingActivity.this);
            mMenuVp.requestFocus();
        } else {
            mMenuVp.setVisibility(View.GONE);
        }
    }

    private void hideMenu() {
        mMenuVp.setVisibility(View.GONE);
    }

    /**
     * Fades the menu button in and the send button out, starting from each button's current alpha,
     * so a fade cancelled halfway continues from where it stopped (alpha 0.4 goes back up to 1
     * over the short animation time).
     */
    private void showMenuBtn() {
        if (mBtnAnimSet != null && mBtnAnimSet.isRunning()) {
            // The cancel runs before the field is reassigned, so the old set's cancel listener
            // clears its own listeners and its end callback can no longer hide a button that this
            // new fade shows.
            mBtnAnimSet.cancel();
        }
        mBtnAnimSet = new AnimatorSet();
        ObjectAnimator menuAnim = ObjectAnimator.ofFloat(mMenuBtn, "alpha", mMenuBtn.getAlpha(), 1);
        ObjectAnimator sendAnim = ObjectAnimator.ofFloat(mSendBtn, "alpha", mSendBtn.getAlpha(), 0);
        mBtnAnimSet.play(menuAnim).with(sendAnim);
        mBtnAnimSet.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        mBtnAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                mBtnAnimSet.removeAllListeners();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBtnAnimSet.removeAllListeners();
                // The send button becomes GONE only after it has faded fully out; left at alpha 0
                // it would still take clicks.
                mSendBtn.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                mMenuBtn.setVisibility(View.VISIBLE);
            }
        });
        mBtnAnimSet.start();
    }

    /**
     * Last result of shouldCommit during a drag on the voice button, starting false; the hint text
     * changes only when this value flips.
     */
    private boolean mLastState = false;

    private VoiceManager.OnVoiceListener mVoiceListener = new VoiceManager.OnVoiceListener() {
        @Override
        public void onStartRecord() {
            mMaskView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onRecording(long timeStamps) {
            // Whole seconds by integer division: 2500 becomes "2s".
            mTimerTv.setText(timeStamps / 1000 + "s");
        }

        @Override
        public void onStopRecord(File voiceFile, int duration) {
            mMaskView.setVisibility(View.GONE);
            // Voice sends use their own callback, which appends the row on success and shows
            // nothing on error.
            Talk.INSTANCE.sendVoiceMessage(voiceFile.getPath(), duration, mPeer, TIMConversationType.C2C, new Talk.AbsTIMValueCallBack() {
                @Override
                public void onPreSend(TIMMessage message, Bundle bundle) {
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    parseSingleMsg(timMessage);
                }
            });
        }

        @Override
        public void onCancel() {
            mMaskView.setVisibility(View.GONE);
        }
    };

    public void showSendBtn() {
        // When the send button is already fully shown there is nothing to animate, so a fade is
        // not restarted on every keystroke.
        if (mSendBtn.getVisibility() == View.VISIBLE && mSendBtn.getAlpha() == 1) {
            return;
        }
        if (mBtnAnimSet != null && mBtnAnimSet.isRunning()) {
            mBtnAnimSet.cancel();
        }
        mBtnAnimSet = new AnimatorSet();
        ObjectAnimator menuAnim = ObjectAnimator.ofFloat(mMenuBtn, "alpha", mMenuBtn.getAlpha(), 0);
        ObjectAnimator sendAnim = ObjectAnimator.ofFloat(mSendBtn, "alpha", mSendBtn.getAlpha(), 1);
        mBtnAnimSet.play(sendAnim).with(menuAnim);
        mBtnAnimSet.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        mBtnAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                mBtnAnimSet.removeAllListeners();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBtnAnimSet.removeAllListeners();
                // Mirrors showMenuBtn: the menu button is removed from layout only once its fade
                // to zero has finished.
                mMenuBtn.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                mSendBtn.setVisibility(View.VISIBLE);
            }
        });
        mBtnAnimSet.start();
    }

    /**
     * The text is read before the field is cleared. Clearing fires mWatcher with an empty field,
     * so the menu button fades back in. The sent row appears only when mSendCallback reports
     * success.
     */
    public void send(View view) {

        String text = mInputEt.getText().toString();
        mInputEt.getEditableText().clear();
        Talk.INSTANCE.sendMessage(text, mPeer, TIMConversationType.C2C, mSendCallback);
    }

    private void parseMsg(List<TIMMessage> messages) {
        for (TIMMessage msg : messages) {
            parseSingleMsg(msg);
        }
    }

    /**
     * Each element of a message becomes its own row, chosen by element type and by whether the
     * message is our own. Own rows carry mMe, while other rows carry the sender profile from the
     * message. Elements of any other type are skipped; a message with none still triggers the
     * scroll.
     */
    private void parseSingleMsg(TIMMessage msg) {
        long count = msg.getElementCount();
        List<LayoutImpl> layouts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TIMElem elem = msg.getElement(i);
            LayoutImpl layoutImpl = null;
            switch (elem.getType()) {
                case Text:
                    TIMTextElem textElem = (TIMTextElem) elem;
                    if (msg.isSelf()) {
                        layoutImpl = new SelfTextDelegate(textElem, mMe);
                    } else {
                        layoutImpl = new OtherTextDelegate(textElem, msg.getSenderProfile());
                    }
                    break;
                case Image:
                    TIMImageElem imgElem = (TIMImageElem) elem;
                    if (msg.isSelf()) {
                        layoutImpl = new SelfImgDelegate(imgElem, mMe);
                    } else {
                        layoutImpl = new OtherImgDelegate(imgElem, msg.getSenderProfile());
                    }
                    break;
                case Sound:
                    TIMSoundElem soundElem = (TIMSoundElem) elem;
                    if (msg.isSelf()) {
                        layoutImpl = new SelfVoiceDelegate(soundElem, mMe);
                    } else {
                        layoutImpl = new OtherVoiceDelegate(soundElem, msg.getSenderProfile());
                    }
                    break;
            }
            if (layoutImpl != null) {
                layouts.add(layoutImpl);
            }
        }
        // All rows of one message are added in a single batch, then the list jumps to its last
        // row.
        mAdapter.addAll(layouts).autoNotify();
        mRv.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * The keyboard is hidden because the text field it served is gone in voice mode.
     */
    private void showVoiceBtn() {
        mVoiceBtn.setVisibility(View.VISIBLE);
        mInputEt.setVisibility(View.GONE);
        ImeUtils.hideIME(TalkingActivity.this);
    }

    private void hideVoiceBtn() {
        mInputEt.setVisibility(View.VISIBLE);
        mVoiceBtn.setVisibility(View.GONE);
    }

    /**
     * Coordinates are relative to the view, so the result is true only while the finger is inside
     * its bounds. For a 300 by 120 view, (150, -30) lies above it and returns false.
     */
    private boolean shouldCommit(View v, MotionEvent event) {
        float rawX = event.getX();
        float rawY = event.getY();
        float w = v.getWidth();
        float h = v.getHeight();
        return rawX >= 0 && rawX <= w && rawY >= 0 && rawY <= h;
    }

    /**
     * Shared by text and image sends. Failures are logged and toasted with the SDK message;
     * successes append the sent message as rows.
     */
    private Talk.AbsTIMValueCallBack mSendCallback = new Talk.AbsTIMValueCallBack() {
        @Override
        public void onPreSend(TIMMessage message, Bundle bundle) {
        }

        @Override
        public void onError(int i, String s) {
            Log.v(TAG, TAG + " onError i=" + i + " s=" + s);
            ToastCenter.with(TalkingActivity.this).text(s).showShort();
        }

        @Override
        public void onSuccess(TIMMessage timMessage) {
            parseSingleMsg(timMessage);
        }
    };

    private TIMMessageListener mMsgListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            // Only messages whose sender equals mPeer are shown; everything else in the batch is
            // left out of this screen.
            List<TIMMessage> mPeerMsgs = new ArrayList<>();
            for (TIMMessage msg : list) {
                if (msg.getSender().equals(mPeer)) {
                    mPeerMsgs.add(msg);
                }
            }
            parseMsg(mPeerMsgs);
            return true;
        }
    };

    private View.OnFocusChangeListener mFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean owner) {
            // The input gaining focus closes the menu pager.
            if (owner) {
                hideMenu();
            }
        }
    };

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int id = view.getId();
            if (id == mInputEt.getId()) {
                hideMenu();
            } else if (id == mMenuBtn.getId()) {
                switchMenu();
            } else if (id == mVKSwitchBtn.getId()) {
                if (mVoiceBtn.getVisibility() == View.VISIBLE) {
                    hideVoiceBtn();
                } else {
                    showVoiceBtn();
                }
                // The switch is selected exactly while the voice button is visible.
                view.setSelected(mVoiceBtn.getVisibility() == View.VISIBLE);
            }
        }
    };

    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getId() == mInputEt.getId()) {
                return onInputTouch(v, event);
            } else if (v.getId() == mVoiceBtn.getId()) {
                return onVoiceBtnTouch(v, event);
            }
            return false;
        }
    };

    /**
     * Always returns false so the text field still handles the touch itself; a press only closes
     * the menu first.
     */
    private boolean onInputTouch(View v, MotionEvent event) {

        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                hideMenu();
                break;
        }
        return false;
    }

    /**
     * Hold to record: a down press starts recording, a move updates the cancel hint, and an up or
     * cancel event either finishes or discards the recording.
     */
    private boolean onVoiceBtnTouch(final View v, MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Without the microphone permission, a request is made and false is returned;
                // recording can only start on a later press, because onGranted starts nothing.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    askForPermissions(new OnPermissionCallback() {
                        @Override
                        public void onGranted() {

                        }

                        @Override
                        public void onDenied(String deniedPermission) {
                            ToastCenter.with(v.getContext()).text(R.string.toast_need_permission).showShort();
                        }
                    }, Manifest.permission.RECORD_AUDIO);
                    return false;
                }
                v.setPressed(true);
                try {
                    VoiceManager.getInstance(TalkingActivity.this).startRecord(mVoiceListener);
                } catch (IOException e) {
                    e.printStackTrace();
                    v.setPressed(false);
                    ToastCenter.with(TalkingActivity.this).text(e.getMessage()).showShort();
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting inside the button calls stopRecord; lifting outside it, or a cancelled
                // gesture, calls cancelRecord instead.
                if (shouldCommit(v, event)) {
                    VoiceManager.getInstance(this).stopRecord();
                } else {
                    VoiceManager.getInstance(this).cancelRecord();
                }
                v.setPressed(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, dragging from inside the button up to y = -30 flips the state to
                // false and shows the move-down-to-continue hint.
                boolean nextState = shouldCommit(v, event);
                if (nextState != mLastState) {
                    if (nextState) {
                        mCancelTv.setText(R.string.text_move_up_cancel);
                    } else {
                        mCancelTv.setText(R.string.text_move_down_continue);
                    }
                    mLastState = nextState;
                }
                break;
            default:
                break;
        }
        // Consuming these events keeps the rest of the gesture coming to this listener after a
        // down press that started recording.
        return true;
    }

    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An empty field shows the menu button; any text shows the send button.
            if (editable.length() == 0) {
                showMenuBtn();
            } else {
                showSendBtn();
            }
        }
    };

    private interface MenuItemCallback {
        void onMenuItem(MenuItem menuItem);
    }

    /**
     * Each entry pairs an icon resource with a title resource; the order of values() sets the
     * order of cells in the grid.
     */
    private enum MenuItem {
        GALLERY(R.drawable.ic_camera_burst, R.string.text_gallery),
        CAMERA(R.drawable.ic_camera, R.string.text_camera);

        private int iconRes, titleRes;

        MenuItem(@DrawableRes int iconRes, @StringRes int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

    }

    /**
     * Each page holds up to eight entries from MenuItem.values(), and each page's root view also
     * serves as its key object.
     */
    private class MenuAdapter extends PagerAdapter {

        private MenuItemCallback callback;

        public MenuAdapter(MenuItemCallback callback) {
            this.callback = callback;
        }

        @Override
        public int getCount() {
            // eight menu items per page
            int count = MenuItem.values().length / 8;
            // With two items, 2 / 8 is 0 and the remainder of 2 adds one page, giving a single
            // page; seventeen items would give three.
            if (MenuItem.values().length % 8 > 0) {
                count++;
            }
            return count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @RequiresApi(api = 21)
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page is added to the container here as PagerAdapter requires; the returned view
            // is the key that isViewFromObject compares.
            final View view = LayoutInflater.from(TalkingActivity.this).inflate(R.layout.layout_talking_menu_pager, null);
            container.addView(view);
            GridLayout layout = view.findViewById(R.id.menu_pager_grid_layout);
            // Page 1 covers indices 8 up to min(16, item count).
            final int start = position * 8;
            final int end = Math.min(start + 8, MenuItem.values().length);
            Log.v(TAG, "instantiateItem position=" + position + " start=" + start + " end=" + end);
            for (int i = start; i < end; i++) {
                View itemView = LayoutInflater.from(TalkingActivity.this).inflate(R.layout.layout_talking_menu_item, null);
                AppCompatImageView iconIv = itemView.findViewById(R.id.menu_item_icon);
                AppCompatTextView titleTv = itemView.findViewById(R.id.menu_item_title);
                final MenuItem item = MenuItem.values()[i];
                iconIv.setImageResource(item.getIconRes());
                titleTv.setText(item.getTitleRes());
                // The cell comes from the item's index with four columns, so index 5 sits in row
                // 1, column 1; the weight of 1 spreads cells evenly.
                GridLayout.Spec rowSpec = GridLayout.spec(i / 4, 1, 1);
                GridLayout.Spec columnSpec = GridLayout.spec(i % 4, 1, 1);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
                layout.addView(itemView, params);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // item is a final local for each loop pass, so each cell reports its own
                        // entry.
                        callback.onMenuItem(item);
                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        }

    }

}
