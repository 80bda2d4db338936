/*
 * Full-screen gallery over images that were placed in ImageViewerCache beforehand. onCreate reads
 * the start index and a source string from the intent, registers this activity as listener on the
 * ImageGalleryFragment from the layout, and asks it to show images from that index. On collect,
 * the image is looked up in the cache by position and added to the admin's materials through the
 * API, by URL for string images and by id for others. A per-screen list turns repeat taps on the
 * same image into a notice instead of a new request.
 */
package com.wellero.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.wellero.base.api.Api;
import com.wellero.base.fragment.ImageGalleryFragment;
import com.wellero.base.impl.ImageImpl;
import com.wellero.base.impl.StringImage;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Return;
import com.nulldreams.notify.toast.ToastCenter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageViewerActivity extends BaseActivity implements ImageGalleryFragment.OnGalleryListener {

    private static final String TAG = ImageViewerActivity.class.getSimpleName();

    private ImageGalleryFragment mGalleryFragment;

    /**
     * Holds the images already sent while this activity lives. It starts empty each time the
     * activity is created, so the duplicate check does not span separate openings.
     */
    private ArrayList<ImageImpl> mSelected = new ArrayList<ImageImpl>();

    /**
     * No-op listener handed to the gallery, because page changes need no handling here.
     */
    private ViewPager.OnPageChangeListener mPagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * First page to show, read from the "index" extra; it is 0 when the extra is absent.
     */
    private int mIndex = 0;

    @Override
    public void onShortClick(ImageImpl image, int position) {

    }

    @Override
    public void onLongClick(ImageImpl image, int position) {

    }

    @Override
    public void onCollect(int position) {
        // The position indexes the shared cache, so the cache has to hold the same list the
        // gallery shows.
        ImageImpl image = ImageViewerCache.get(position);
        // The image is recorded before its request is sent, so a second tap shows the "already"
        // toast even while the first request is still pending.
        if (mSelected.contains(image) == false) {
            mSelected.add(image);
            // String images carry only a URL, so they are sent by URL; all other images are sent
            // by their id.
            if (image instanceof StringImage) {
                Api.getService().addUrlToMyMaterial(image.getImageUrl()
                        , AccountManager.getInstance().getAdmin().admin_id).enqueue(collectCallback(image));
            } else {
                Api.getService().addImageToMyMaterial(image.getId()
                        , AccountManager.getInstance().getAdmin().admin_id).enqueue(collectCallback(image));
            }


        } else {
            ToastCenter.with(getApplicationContext()).text(R.string.toast_like_already).showShort();
        }

    }

    /** Keeps the image among the collected ones only when the server stored it, and says which. */
    private Callback<Return> collectCallback(final ImageImpl image) {
        return new Callback<Return>() {
            @Override
            public void onResponse(Call<Return> call, Response<Return> response) {
                Return body = response.body();
                if (response.isSuccessful() && body != null && body.isOk()) {
                    ToastCenter.with(getApplicationContext()).text(R.string.toast_like_success).showShort();
                } else {
                    mSelected.remove(image);
                    ToastCenter.with(getApplicationContext()).text(R.string.toast_action_failed,
                            body != null ? body.message : response.message()).showShort();
                }
            }

            @Override
            public void onFailure(Call<Return> call, Throwable throwable) {
                mSelected.remove(image);
                ToastCenter.with(getApplicationContext()).text(R.string.toast_action_failed,
                        throwable.getLocalizedMessage()).showShort();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        mIndex = getIntent().getIntExtra("index", 0);
        String source = getIntent().getStringExtra("source");
        // The fragment is declared in the layout, so it exists right after setContentView. Its
        // source and listeners are set before showImages is called.
        mGalleryFragment = (ImageGalleryFragment) getSupportFragmentManager().findFragmentById(R.id.viewer_gallery);

        mGalleryFragment.setSource(source);
        mGalleryFragment.setOnGalleryListener(this);
        mGalleryFragment.setOnPageChangeListener(mPagerListener);
        mGalleryFragment.showImages(mIndex);

        setTitle("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v(TAG,"onDestroy code="+hashCode());
    }

    @Override
    public void onShare(int position) {

    }

    @Override
    public void onSave(int position) {

    }
}
