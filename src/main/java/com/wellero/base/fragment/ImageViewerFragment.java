/*
 * Shows one image in a zoomable, tiled view, with a thumbnail and a strip of related images. It
 * keeps a medium-size copy in the external cache and fetches the original copy when asked or when
 * the config says to. showUrl stores the image and draws it once the views exist, and
 * onViewCreated draws any image stored before that. showImg uses the best cached file it finds,
 * original first and then medium, and downloads the medium copy otherwise. getOriginal downloads
 * the original and then draws again through showImageImpl; mCancel holds the one tracked download,
 * which each new request and onDestroy cancel.
 */
package com.wellero.base.fragment;

import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.ixretro.adapter.LayoutImpl;
import com.github.ixretro.adapter.selection.SingleSelection;
import com.wellero.base.BaseFragment;
import com.wellero.base.Bindings;
import com.wellero.base.Downloader;
import com.wellero.base.GlobalConfig;
import com.wellero.base.R;
import com.wellero.base.SimpleProgressFileCallback;
import com.wellero.base.adapter.RelativeImageAdapter;
import com.wellero.base.impl.ImageImpl;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.MaterialImage;
import com.wellero.base.utils.GlideHelper;
import com.nulldreams.notify.toast.ToastCenter;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.xutils.common.Callback;
import org.xutils.common.util.MD5;

public class ImageViewerFragment extends BaseFragment {

    private static final String TAG = ImageViewerFragment.class.getSimpleName();
    /**
     * Picks which config flag decides whether the original loads on its own; showOriginalDefault
     * only knows "teach" and "store".
     */
    private String mSource;
    private OnImageListener mImageListener;
    /**
     * The image last passed to showUrl. onViewCreated draws it if it was set before the views
     * existed, and the click handlers read it.
     */
    private ImageImpl mUrl;

    private View mCheckOriginalImageBtn;

    private ProgressBar mPb;

    /**
     * Handle of the download in progress. showImg and getOriginal cancel it before they start
     * another, and onDestroy cancels it too.
     */
    private Callback.Cancelable mCancel;
    private LinearLayoutCompat mRelativeImageLayout;
    private RecyclerView relativeImageRv;
    private AppCompatImageView mMainIv;

    private SubsamplingScaleImageView.OnStateChangedListener mStateListener = new SubsamplingScaleImageView.OnStateChangedListener() {

        @Override
        public void onScaleChanged(float newScale, int origin) {

        }

        @Override
        public void onCenterChanged(PointF newCenter, int origin) {

        }
    };

    private SubsamplingScaleImageView mScaleIv;

    /**
     * Only onImageLoaded acts: it hides the progress bar that showImg shows just before it calls
     * setImage on a cached file.
     */
    private SubsamplingScaleImageView.OnImageEventListener mEventListener = new SubsamplingScaleImageView.OnImageEventListener() {
        @Override
        public void onReady() {

        }

        @Override
        public void onImageLoaded() {
            mPb.setVisibility(View.GONE);
        }

        @Override
        public void onPreviewLoadError(Exception e) {

        }

        @Override
        public void onPreviewReleased() {

        }

        @Override
        public void onImageLoadError(Exception e) {

        }

        @Override
        public void onTileLoadError(Exception e) {

        }
    };

    public ImageViewerFragment() {
    }

    /**
     * Before onViewCreated, mScaleIv is null, so only the field is set and onViewCreated draws it
     * later.
     */
    public void showUrl(final ImageImpl url){
        mUrl = url;
        if (mScaleIv != null) {
            showImageImpl(mUrl);
        }
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setOnImageListener(OnImageListener listener){
        mImageListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the attach flag has no effect, so the inflated root view is returned
        // without being attached.
        return inflater.inflate(R.layout.fragment_image_viewer, null, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPb = view.findViewById(R.id.image_viewer_pb);
        mCheckOriginalImageBtn = view.findViewById(R.id.image_viewer_check_original);
        mRelativeImageLayout = view.findViewById(R.id.relativeLayout);
        mMainIv = view.findViewById(R.id.mainIv);
        // Tapping the thumbnail stops the related-image adapter's work and draws mUrl again, which
        // brings back the main image after a related one was shown.
        mMainIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUrl != null) {
                    if(relativeAdapter != null){
                        relativeAdapter.cancel();
                    }
                    showImageImpl(mUrl);
                }
            }
        });

        relativeImageRv = view.findViewById(R.id.relativeImages);
        mScaleIv = view.findViewById(R.id.image_viewer);
        mScaleIv.setOnStateChangedListener(mStateListener);
        mScaleIv.setOnImageEventListener(mEventListener);
        mScaleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both click handlers report mUrl, even while a related image or the original copy
                // is on screen.
                if (mImageListener != null) {
                    mImageListener.onShortClick(mUrl);
                }
            }
        });
        mScaleIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mImageListener != null) {
                    mImageListener.onLongClick(mUrl);
                    // The long press is consumed only when a listener is set; otherwise it falls
                    // through to other handling.
                    return true;
                }
                return false;
            }
        });

        if (mUrl != null) {
            showImageImpl(mUrl);
        }

        // Lets the user zoom up to 10x the image's fitted scale.
        mScaleIv.setMaxScale(10);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // recycle frees the bitmap and tiles the view holds; the pending download is then
        // cancelled so its callbacks do not touch a finished fragment.
        mScaleIv.recycle();
        if (mCancel != null && !mCancel.isCancelled()) {
            mCancel.cancel();
        }
    }

    private RelativeImageAdapter relativeAdapter = null;

    /**
     * Builds a new adapter on each call. Picking an item calls showImg directly, so the strip is
     * not rebuilt and mUrl stays the main image.
     */
    private void showRelativeImgs() {
        if(mUrl == null){
            return;
        }
        if (mUrl.relativeImages() != null && mUrl.relativeImages().length != 0) {
            mRelativeImageLayout.setVisibility(View.VISIBLE);
            relativeAdapter = new RelativeImageAdapter(mUrl.relativeImages(), new Function1<ImageImpl, Unit>() {
                @Override
                public Unit invoke(ImageImpl imageImpl) {
                    showImg(imageImpl);
                    return null;
                }
            });
            relativeImageRv.setAdapter(relativeAdapter);
        }else {
            // A null or empty related list hides the whole strip.
            mRelativeImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For example, source "store" returns config.showOriginalDefaultStore(), while null or any
     * other string returns false.
     */
    private boolean showOriginalDefault(){
        if (mSource == null) {
            return false;
        }
        GlobalConfig config = GlobalConfig.getInstance(getContext());
        switch (mSource) {
            case "teach":
                return config.showOriginalDefaultTeachPlan();
            case "store":
                return config.showOriginalDefaultStore();
            default:
                return false;
        }
    }

    /**
     * Cache names come from the MD5 of getImageUrl(), such as image/.original_<md5> and
     * image/.medium_<md5>, so the same URL always maps to the same files across sessions.
     */
    private void showImg(final ImageImpl image) {
        if (mCancel != null && !mCancel.isCancelled()) {
            mCancel.cancel();
        }
        String originalName = ".original_" + MD5.md5(image.getImageUrl());
        final File originalFile = new File(getContext().getExternalCacheDir(),
                "image" + File.separator + originalName);

        // With the original already cached, it is shown tiled and the download button is hidden
        // and cleared.
        if (originalFile.exists()) {
            mPb.setVisibility(View.VISIBLE);
            mScaleIv.setImage(ImageSource.uri(originalFile.getAbsolutePath()).tilingEnabled());
            mCheckOriginalImageBtn.setVisibility(View.GONE);
            mCheckOriginalImageBtn.setOnClickListener(null);
            GlideHelper.thumb(getContext(), originalFile, mMainIv);
        } else {
            String mediumName = ".medium_" + MD5.md5(image.getImageUrl());
            final File mediumFile = new File(getContext().getExternalCacheDir(),
                    "image" + File.separator + mediumName);
            // The button stays visible in both medium cases so the user can still ask for the
            // original copy.
            mCheckOriginalImageBtn.setVisibility(View.VISIBLE);
            mCheckOriginalImageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getOriginal(image, originalFile);
                }
            });
            if (mediumFile.exists()) {
                mPb.setVisibility(View.VISIBLE);
                mScaleIv.setImage(ImageSource.uri(mediumFile.getAbsolutePath()).tilingEnabled());
                GlideHelper.thumb(getContext(), mediumFile, mMainIv);
            }
            else {
                // When originals load by default, the medium download is skipped, because the
                // performClick below starts the original download instead.
                if(!showOriginalDefault()){
                    // The downloader writes straight into mediumFile, so the image cache folder
                    // must exist first.
                    if (!mediumFile.getParentFile().exists()) {
                        mediumFile.getParentFile().mkdirs();
                    }
                    mCancel = Downloader.callbackWith(new SimpleProgressFileCallback() {
                        @Override
                        public void onStarted() {
                            mPb.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(File result) {
                            mPb.setVisibility(View.GONE);
                            mScaleIv.setImage(ImageSource.uri(result.getAbsolutePath()).tilingEnabled());
                            GlideHelper.thumb(getContext(), mUrl.getMediumUrl(), mMainIv);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ex.printStackTrace();
                            mPb.setVisibility(View.GONE);
                            ToastCenter.with(getContext()).text(ex.getLocalizedMessage()).showShort();
                        }

                        @Override
                        public void onFinished() {

                        }
                    }).from(Bindings.makeMedium(image.getMediumUrl())).to(mediumFile).start();
                }
            }
            // performClick runs the listener set above, so getOriginal starts for this image and
            // also does its account check.
            if(showOriginalDefault()){
                mCheckOriginalImageBtn.performClick();
            }
        }
    }

    private void showImageImpl(ImageImpl url) {
        // Does nothing when isAlive() returns false, for example when the download callback in
        // getOriginal arrives late.
        if(!isAlive()){
            return;
        }
        showImg(url);
        showRelativeImgs();
    }

    /**
     * Only an active admin account may fetch originals; anyone else gets a toast and nothing is
     * downloaded.
     */
    private void getOriginal(final ImageImpl image, final File originalFile) {
        if (!AccountManager.getInstance().getAdmin().isActive()) {
            ToastCenter.with(getContext()).text(R.string.text_only_active_user_can_do).showShort();
            return;
        }

        if (!originalFile.getParentFile().exists()) {
            originalFile.getParentFile().mkdirs();
        }

        if (mCancel != null && !mCancel.isCancelled()) {
            mCancel.cancel();
        }
        // The button is hidden while the download runs, and onError shows it again so the user can
        // retry.
        mCheckOriginalImageBtn.setVisibility(View.GONE);
        mCancel = Downloader.callbackWith(new SimpleProgressFileCallback() {
            @Override
            public void onStarted() {
                mPb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(File result) {
                // On success the handle is cleared, and drawing again now finds the original file,
                // so showImg takes the cached-original branch.
                mCancel = null;
                showImageImpl(image);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                mPb.setVisibility(View.GONE);
                mCheckOriginalImageBtn.setVisibility(View.VISIBLE);
                ToastCenter.with(getContext()).text(ex.getLocalizedMessage()).showShort();
            }

            @Override
            public void onFinished() {

            }
        }).from(Bindings.makeOriginal(image.getImageUrl()))
                .to(originalFile).start();
        Log.v(TAG, "getOriginal image.url=" + image.getImageUrl());
    }

    /**
     * Receives mUrl from the short and long click handlers on the zoomable view.
     */
    public static interface OnImageListener {
        void onShortClick(ImageImpl image);
        void onLongClick(ImageImpl image);
    }

    /**
     * Casts the selected model's source to MaterialImage.SimpleImg and shows it with showImg. A
     * source of any other type throws ClassCastException.
     */
    private SingleSelection.OnSelectChangeListener selectChangeListener = new SingleSelection.OnSelectChangeListener() {
        @Override
        public void onSelect(@NotNull LayoutImpl<?> model) {
            MaterialImage.SimpleImg img = (MaterialImage.SimpleImg) model.getSource();
            showImg(img);
        }

        @Override
        public void onUnSelect(@NotNull LayoutImpl<?> model) {

        }
    };
}
