/*
 * Checkable adapter row for one MaterialImage, bound through ImageHolder and the image layout.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.ImageHolder;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.github.ixretro.adapter.extension.CheckableDelegate;
import com.wellero.base.model.MaterialImage;

@DelegateInfo(holderClass = ImageHolder.class, layoutID = R.layout.layout_image)
public class ImageDelegate extends CheckableDelegate<MaterialImage,ImageHolder> {

    /**
     * Use this form when the row needs no view-event callbacks. The other constructor forwards a
     * listener typed to the image and its holder.
     */
    public ImageDelegate(MaterialImage source) {
        super(source);
    }

    public ImageDelegate(MaterialImage source, OnViewEventListener<MaterialImage, ImageHolder> listener) {
        super(source, listener);
    }
}
