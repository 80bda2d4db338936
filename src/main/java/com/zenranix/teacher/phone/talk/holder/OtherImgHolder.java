/*
 * View holder for the other-image layout. Its field initialisers look up the avatar, thumbnail and
 * sender-name views when the holder is built. Each bind writes the sender's nickname, then loads
 * the avatar and one image from the element's image list through GlideHelper.
 */
package com.zenranix.teacher.phone.talk.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.talk.delegate.OtherImgDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.wellero.base.utils.GlideHelper;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public class OtherImgHolder extends AbsViewHolder<OtherImgDelegate> {

    private AppCompatImageView profileIv = findViewById(R.id.tim_profile);
    private AppCompatImageView thumbIv = findViewById(R.id.img_thumb);
    private AppCompatTextView senderTv = findViewById(R.id.tim_sender);
    public OtherImgHolder(View itemView) {
        super(itemView);
        // Both image views start with a null tag before any GlideHelper load targets them.
        profileIv.setTag(null);
        thumbIv.setTag(null);
    }

    @Override
    public void onBindView(Context context, OtherImgDelegate otherImgDelegate, int position, DelegateAdapter adapter) {
        TIMImageElem elem = otherImgDelegate.getSource();
        TIMUserProfile profile = otherImgDelegate.getProfile();
        List<TIMImage> images = elem.getImageList();

        senderTv.setText(profile.getNickName());
        GlideHelper.profile(context, profile.getFaceUrl(), profileIv);
        // Reads index 1, the second entry of the image list, so the element must carry at least
        // two images or get throws IndexOutOfBoundsException; the profile is dereferenced above
        // without a null check, so it must be non-null.
        GlideHelper.thumb(context, images.get(1).getUrl(), thumbIv);

    }
}
