/*
 * Binds one image thumbnail whose tap either toggles its selection or opens an image viewer. Which
 * one happens depends on whether the adapter is a SuperAdapter with multi-select started.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.ImageDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.github.ixretro.selector.Path;
import com.wellero.base.utils.GlideHelper;
import com.wellero.base.Router;
import com.wellero.base.impl.ImageImpl;
import com.wellero.base.model.MaterialImage;

import java.util.List;

public class ImageHolder extends AbsViewHolder<ImageDelegate> {

    private AppCompatImageView thumbIv;
    private AppCompatCheckBox mRb;

    public ImageHolder(View itemView) {
        super(itemView);

        thumbIv = findViewById(R.id.image_thumb);
        mRb = findViewById(R.id.image_cb);
    }

    @Override
    public void onBindView(Context context, ImageDelegate imageDelegate, int position, DelegateAdapter adapter) {
        MaterialImage image = imageDelegate.getSource();


        GlideHelper.thumb(context, image.getThumb(), thumbIv);

        // The checkbox is shown only in multi-select mode on a SuperAdapter. Its checked state is
        // set on every bind so a recycled view does not keep an old value.
        mRb.setVisibility(adapter instanceof SuperAdapter &&
                ((SuperAdapter) adapter).multipleControl().isStarted() ? View.VISIBLE : View.GONE);
        mRb.setChecked(imageDelegate.isChecked());

        itemView.setOnClickListener(view -> {
            if (adapter instanceof SuperAdapter &&
                    ((SuperAdapter) adapter).multipleControl().isStarted()) {
                ((SuperAdapter) adapter).multipleControl().check(imageDelegate);
            } else {
                // The viewer gets the sources of every ImageDelegate in the adapter, in adapter
                // order, and starts at this row's position.
                List<ImageImpl> images = adapter.selector(ImageDelegate.class)
                        .extractAll(Path.with(ImageDelegate.class, ImageImpl.class).methodWith("getSource"));
                Router.viewImages(context, images, position, Router.IMAGE_SOURCE_OTHER);
            }
        });
        // A long press sends event code 1 to the delegate and returns true to consume the gesture,
        // so no click follows it.
        itemView.setOnLongClickListener(view -> {
            imageDelegate.actionViewEvent(1, view, this, position, adapter);
            return true;
        });
    }
}
