/*
 * Collects live-stream push settings from a form and starts pushing with them: orientation,
 * camera, resolution, bitrate, frame rate and the beauty filter. Seek bars hold offsets from each
 * range's minimum, and paired setters convert between offset and real value. Starting first asks
 * for storage, camera and audio permissions. A Live passed in the intent is used directly;
 * otherwise a cover file is uploaded, a live record is created from the intent's title, summary
 * and type, and the Live returned by the server is used. RTMP nodes are speed-tested on creation,
 * and the description of the node at mServerIndex is shown.
 */
package com.zenranix.teacher.phone.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.bokecc.sdk.mobile.push.core.DWPushConfig;
import com.bokecc.sdk.mobile.push.entity.SpeedRtmpNode;
import com.bokecc.sdk.mobile.push.tools.DWRtmpNodeTool;
import com.zenranix.teacher.phone.R;
import com.wellero.base.BaseActivity;
import com.wellero.base.api.Api;
import com.wellero.base.impl.ApiCallback;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Live;
import com.aldezo.live.PushAgent;
import com.nulldreams.notify.toast.ToastCenter;

import java.io.File;
import java.util.ArrayList;

/**
 * 推流配置页
 */
public class PushConfigActivity extends BaseActivity {

    private static final String TAG = PushConfigActivity.class.getSimpleName();

    public static final String ACTION_PUSH_CONFIG = "com.aldezo.intent.PUSH_CONFIG";

    private RadioGroup mOrientationGroup = null;
    private RadioGroup mCameraGroup = null;
    private RadioGroup mResolutionGroup = null;
    private SwitchCompat mBeautySwitch = null;
    private AppCompatSeekBar mBitBar = null;
    private AppCompatSeekBar mFpsBar = null;
    private AppCompatTextView mBitTv = null;
    private AppCompatTextView mFpsTv = null;
    private AppCompatTextView mServerTv = null;

    /**
     * BIT_MIN and FPS_MIN are the offsets between seek bar progress and the real value: progress 0
     * means the minimum.
     */
    private static final int BIT_MIN = 400;
    private static final int BIT_MAX = 800;
    private static final int FPS_MIN = 10;
    private static final int FPS_MAX = 30;

    /**
     * Defaults in real units. The bitrate 550 sits at bar progress 150, and the frame rate 16 sits
     * at progress 6.
     */
    private int mBitValue = 550;
    private int mFpsValue = 16;

    /**
     * These start values match the codes in the setters below: orientation 1 is portrait, camera 1
     * is camera_self_face, and resolution 0 is 360p.
     */
    private int mOrientationValue = 1;
    private int mCameraValue = 1;
    private int mResolutionValue = 0;

    private int mServerIndex = 0;
    private boolean mBeautyEnable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_push_config);

        actionbarBackEnable(com.aldezo.live.R.id.toolbar);

        mOrientationGroup = findViewById(R.id.orientation_group);
        mCameraGroup = findViewById(R.id.camera_group);
        mResolutionGroup = findViewById(R.id.resolution_group);

        mOrientationGroup.setOnCheckedChangeListener(mCheckedListener);
        mCameraGroup.setOnCheckedChangeListener(mCheckedListener);
        mResolutionGroup.setOnCheckedChangeListener(mCheckedListener);

        mBitTv = findViewById(R.id.bitrate_progress);
        mFpsTv = findViewById(R.id.fps_progress);
        mServerTv = findViewById(R.id.server_value);

        mBitBar = findViewById(R.id.bitrate_bar);
        mFpsBar = findViewById(R.id.fps_bar);

        mBitBar.setOnSeekBarChangeListener(mSeekListener);
        mFpsBar.setOnSeekBarChangeListener(mSeekListener);

        // The seek listener is attached first, so setting the progress here also runs
        // onProgressChanged, which fills in the labels and the stored values.
        setBitProgress(mBitValue);
        setFpsProgress(mFpsValue);

        mBeautySwitch = findViewById(R.id.beauty_switch);

        // Starts from the switch's state in the layout, so the stored flag agrees with what the
        // user sees before any toggle.
        mBeautyEnable = mBeautySwitch.isChecked();

        mBeautySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBeautyEnable = isChecked;
            }
        });

        DWRtmpNodeTool.testSpeedForRtmpNodes(new DWRtmpNodeTool.OnTestSpeedFinishListener() {
            @Override
            public void onFinish(final ArrayList<SpeedRtmpNode> nodes) {
                // The speed-test result is handed to the UI thread before any view or field is
                // touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        for (SpeedRtmpNode node : nodes) {
                            Log.v(TAG, "onFinish " + node.getRtmpPath() + " " + node.getDesc() + " " + node.getConnectTime());
                        }

                        // Until this list arrives, setNode does nothing and the server label stays
                        // as laid out.
                        mNodes = nodes;

                        setNode(mServerIndex);

                        View serverBtn = findViewById(R.id.server_btn);
                        serverBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    private ArrayList<SpeedRtmpNode> mNodes = null;
    /**
     * Does nothing before the node test finishes; index must be within the node list.
     */
    private void setNode (int index) {
        if (mNodes == null) {
            return;
        }
        mServerIndex = index;
        mServerTv.setText(mNodes.get(index).getDesc());
    }

    private void setBitValue (int value) {
        // Turns bar progress into the real bitrate, for example progress 150 becomes 400 + 150 =
        // 550.
        mBitValue = value + BIT_MIN;
        mBitTv.setText(getString(R.string.text_bitrate_n, mBitValue));
    }
    private void setBitProgress (int value) {
        // The inverse of setBitValue: a bitrate of 550 sets progress 150.
        mBitBar.setProgress(value - BIT_MIN);
    }

    private void setFpsValue (int value) {
        // For example, frame-rate progress 6 becomes 10 + 6 = 16.
        mFpsValue = value + FPS_MIN;
        mFpsTv.setText(getString(R.string.text_fps_n, mFpsValue));
    }
    private void setFpsProgress (int value) {
        mFpsBar.setProgress(value - FPS_MIN);
    }

    /**
     * One listener serves both bars and tells them apart by view id. It runs for user drags and
     * for setProgress calls alike, so values and labels never drift apart.
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar.getId() == mBitBar.getId()) {
                setBitValue(progress);
            } else if (seekBar.getId() == mFpsBar.getId()){
                setFpsValue(progress);
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private RadioGroup.OnCheckedChangeListener mCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Routes on the group's id; the checked radio id is then turned into a push code by
            // the matching setter.
            switch (group.getId()) {
                case R.id.orientation_group:
                    setOrientation(checkedId);
                    break;
                case R.id.camera_group:
                    setCamera(checkedId);
                    break;
                case R.id.resolution_group:
                    setResolution(checkedId);
                    break;
            }
        }
    };

    /**
     * Turns radio ids into push config codes: portrait is 1 and landscape is 0. An unknown id
     * leaves the current value unchanged.
     */
    private void setOrientation(int resId) {
        switch (resId) {
            case R.id.orientation_port:
                mOrientationValue = 1;
                break;
            case R.id.orientation_land:
                mOrientationValue = 0;
                break;
            default:
        }
    }
    private void setCamera(int resId) {
        switch (resId) {
            case R.id.camera_front:
                mCameraValue = 0;
                break;
            case R.id.camera_self_face:
                mCameraValue = 1;
                break;
            default:
        }
    }
    private void setResolution(int resId) {
        switch (resId) {
            case R.id.resolution_360p:
                mResolutionValue = 0;
                break;
            case R.id.resolution_480p:
                mResolutionValue = 1;
                break;
            case R.id.resolution_720p:
                mResolutionValue = 2;
                break;
            default:
        }
    }

    /**
     * Takes a View so it can serve as a click handler. All work waits until the three permissions
     * below are granted; a denial only shows a toast naming the missing permission.
     */
    public void startPush(View view) {
        askForPermissions(new OnPermissionCallback() {
            @Override
            public void onGranted() {
                Live live = getIntent().getParcelableExtra("live");
                if (live != null) {
                    doStart(live);
                } else {
                    final String filePath = getIntent().getStringExtra("file");
                    final String title = getIntent().getStringExtra("title");
                    final String summary = getIntent().getStringExtra("summary");
                    final int type = getIntent().getIntExtra("type", 0);

                    File file = new File(filePath);

                    // The mask shows while the upload and the create-live calls run. Each call's
                    // onResponse dismisses it, and doStart dismisses it if starting fails.
                    PushConfigActivity.this.showWaitingMask();
                    Api.uploadImage(file).enqueue(new ApiCallback<String>() {
                        @Override
                        public void onResult(@NonNull String data, String msg) {
                            // The uploaded file's returned string is passed as the image.
                            // Orientation is sent in the opposite coding: portrait (1) becomes 0
                            // and landscape (0) becomes 1.
                            Api.postUpdateLive(title, summary, data,
                                    mOrientationValue == 1 ?
                                            0 : 1, type).enqueue(new ApiCallback<Live>() {
                                @Override
                                public void onResult(@NonNull Live data, String msg) {
                                    doStart(data);
                                }

                                @Override
                                public void onError(int code, @NonNull String msg) {
                                    ToastCenter.with(PushConfigActivity.this).text(msg).showShort();
                                }

                                @Override
                                public void onResponse() {
                                    PushConfigActivity.this.dismissWaitingMask();
                                }
                            });
                        }

                        @Override
                        public void onError(int code, @NonNull String msg) {
                            ToastCenter.with(PushConfigActivity.this).text(msg).showShort();
                        }

                        @Override
                        public void onResponse() {
                            PushConfigActivity.this.dismissWaitingMask();
                        }
                    });
                }
            }

            @Override
            public void onDenied(String permission) {
                ToastCenter.with(PushConfigActivity.this).text(R.string.toast_need_permission, permission).showShort();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private void doStart (Live live) {
        // The config is built from the form values at the moment of starting, so later changes on
        // this screen do not reach the push. The node index is fixed at 0 here.
        DWPushConfig config = new DWPushConfig.DWPushConfigBuilder()
                .beauty(mBeautyEnable)
                .bitrate(mBitValue)
                .cameraType(mCameraValue)
                .fps(mFpsValue)
                .orientation(mOrientationValue)
                .videoResolution(mResolutionValue)
                .rtmpNodeIndex(0)
                .build();

        try {
            // Share details for the live come straight from the Live fields under the keys
            // "title", "desc", "image" and "link".
            Bundle shareData = new Bundle();
            shareData.putString("title", live.title);
            shareData.putString("desc", live.description);
            shareData.putString("image", live.pic_url);
            shareData.putString("link", live.share_link);
            PushAgent.startPush(this, "YOUR_CC_USER_ID", live.cc_id,
                    AccountManager.getInstance().getAdmin().name, live.publisherpass, shareData, config);
            // The screen closes only after startPush returns. On an exception the mask is
            // dismissed and the user stays on the form.
            finish();
        } catch (Exception e){
            e.printStackTrace();
            dismissWaitingMask();
        }
    }

}
