/*
 * Binds a whole list of Banner items as one adapter row. @DelegateInfo pairs it with BannerHolder
 * and the banner-group layout, and the listener passed in receives that row's view events.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.BannerHolder;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.wellero.base.model.Banner;

import java.util.List;

@DelegateInfo(holderClass = BannerHolder.class,layoutID = R.layout.layout_banner_group)
public class BannerDelegate extends AnnotationDelegate<List<Banner>,BannerHolder> {
    public BannerDelegate(List<Banner> banner, OnViewEventListener<List<Banner>, BannerHolder> listener) {
        super(banner, listener);
    }
}
