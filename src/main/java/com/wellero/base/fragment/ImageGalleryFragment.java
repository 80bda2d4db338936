/*
 * Shows a swipeable pager of images under a toolbar with back, collect, share and save, and
 * reports taps and menu choices to one OnGalleryListener along with the page position. Pages are
 * built from ImageViewerCache by position, so the cache must be filled before showImages runs.
 * onCreateView must run before setTitle, setSubTitle, setOnPageChangeListener, getCurrentPosition
 * or showImages, because those use the views it looks up. mSource is read when each page is built,
 * so it should be set before showImages.
 */
package com.wellero.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.base.BaseFragment;
import com.wellero.base.ImageViewerCache;
import com.wellero.base.R;
import com.wellero.base.impl.ImageImpl;

public class ImageGalleryFragment extends BaseFragment {

    private Toolbar mToolbar;
    private ViewPager mPager;
    /**
     * Passed unchanged to every ImageViewerFragment the pager creates.
     */
    private String mSource;
    /**
     * Read at click time rather than captured, so a listener set or replaced after showImages
     * still gets events; while it is null, taps and menu items are ignored.
     */
    private OnGalleryListener mGalleryListener;

    public void setSource(String source) {
        mSource = source;
    }

    public void setOnGalleryListener(OnGalleryListener listener) {
        mGalleryListener = listener;
    }

    /**
     * Adds rather than replaces, so two calls keep both listeners; mPager is null until
     * onCreateView has run.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPager.addOnPageChangeListener(listener);
    }

    public void setTitle(CharSequence title) {
        mToolbar.setTitle(title);
    }

    public void setSubTitle(CharSequence subTitle) {
        mToolbar.setSubtitle(subTitle);
    }

    /**
     * Index of the page on screen; the menu actions pass it to the listener.
     */
    public int getCurrentPosition() {
        return mPager.getCurrentItem();
    }

    /**
     * Each call installs a new adapter, so pages are rebuilt from whatever ImageViewerCache holds
     * at that moment. FragmentStatePagerAdapter keeps fragments only for nearby pages and saves
     * the state of the others.
     */
    public void showImages(int index) {
        // The child fragment manager ties the page fragments to this fragment's lifecycle instead
        // of the activity's.
        mPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(final int position) {
                ImageViewerFragment fragment = new ImageViewerFragment();
                fragment.setSource(mSource);
                // The pager position is also the cache index; getCount returns the cache size, so
                // positions run from 0 to size-1.
                fragment.showUrl(ImageViewerCache.get(position));
                fragment.setOnImageListener(new ImageViewerFragment.OnImageListener() {
                    @Override
                    public void onShortClick(ImageImpl image) {
                        if (mGalleryListener != null) {
                            // position is captured for each page, so every page reports its own
                            // index; a tap on the third page gives 2.
                            mGalleryListener.onShortClick(image, position);
                        }
                    }

                    @Override
                    public void onLongClick(ImageImpl image) {
                        if (mGalleryListener != null) {
                            mGalleryListener.onLongClick(image, position);
                        }
                    }
                });
                return fragment;
            }

            @Override
            public int getCount() {
                return ImageViewerCache.size();
            }
        });
        // ViewPager moves an out-of-range index to the nearest valid page; false skips the scroll
        // animation.
        mPager.setCurrentItem(index, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_gallery, container, false);
        mPager = view.findViewById(R.id.gallery_pager);
        mToolbar = view.findViewById(R.id.gallery_toolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null while the fragment is detached, so the back arrow works
                // only while it is attached.
                getActivity().onBackPressed();
            }
        });
        mToolbar.inflateMenu(R.menu.menu_image_gallery);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Without a listener the click is reported as not handled, so other handlers may
                // take it.
                if (mGalleryListener == null) {
                    return false;
                }
                int id = item.getItemId();
                // Each menu id hands the current page index to the listener; choosing save while
                // the fourth page is shown calls onSave(3).
                if (id == R.id.gallery_collect) {
                    mGalleryListener.onCollect(getCurrentPosition());
                } else if (id == R.id.gallery_share) {
                    mGalleryListener.onShare(getCurrentPosition());
                } else if (id == R.id.gallery_save) {
                    mGalleryListener.onSave(getCurrentPosition());
                } else {
                    return false;
                }
                return true;
            }
        });
        return view;
    }

    /**
     * Callbacks from the gallery; positions are pager indexes, which are the same as
     * ImageViewerCache indexes.
     */
    public interface OnGalleryListener {
        void onShortClick(ImageImpl image, int position);
        void onLongClick(ImageImpl image, int position);
        void onCollect(int position);
        void onShare(int position);
        void onSave(int position);
    }
}
