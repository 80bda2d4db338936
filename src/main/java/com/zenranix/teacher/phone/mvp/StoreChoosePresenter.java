/*
 * Opens the store picker for a single media type. onCreate enables back navigation, sets the
 * title, picks the image or video store fragment and passes it the type and the activity's
 * public-share flag as arguments.
 */
package com.zenranix.teacher.phone.mvp;

import android.os.Bundle;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.StoreActivity;
import com.zenranix.teacher.phone.fragment.StoreImgFragment;
import com.zenranix.teacher.phone.fragment.StoreMediaFragment;
import com.zenranix.teacher.phone.fragment.StoreVidFragment;
import com.wellero.base.model.Group;

public class StoreChoosePresenter extends AbsStorePresenter {

    /**
     * The constructor overwrites this default with the caller's value.
     */
    private int type = Group.TYPE_IMAGE;

    private StoreMediaFragment fragment = null;

    public StoreChoosePresenter(StoreActivity view, int type) {
        super(view);
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getView().actionbarBackEnable();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("isShare", getView().isSharePublic());
        // Only the image and video types assign a fragment.
        switch (type) {
            case Group.TYPE_IMAGE:
                getView().setTitle(R.string.title_activity_gallery);
                fragment = new StoreImgFragment();
                break;
            case Group.TYPE_VIDEO:
                getView().setTitle(R.string.title_activity_video);
                fragment = new StoreVidFragment();
                break;
        }
        fragment.setArguments(args);
        // The fragment class's simple name serves as its tag.
        getView().showFragment(fragment, R.id.store_fragment_container,
                fragment.getClass().getSimpleName());
    }
}
