/*
 * View holder for the self-text layout. The constructor looks up the text, avatar and sender views
 * through itemView. Each bind writes the message text, loads the sender's avatar and sets the
 * nickname.
 */
package com.zenranix.teacher.phone.talk.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.talk.delegate.SelfTextDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.wellero.base.utils.GlideHelper;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;

public class SelfTextHolder extends AbsViewHolder<SelfTextDelegate> {

    private AppCompatTextView textTv;
    private AppCompatImageView profileIv;
    private AppCompatTextView senderTv;

    public SelfTextHolder(View itemView) {
        super(itemView);
        // Looks the views up directly on itemView, while the other holders use the base class's
        // findViewById.
        textTv = itemView.findViewById(R.id.tim_text);
        profileIv = itemView.findViewById(R.id.tim_profile);
        senderTv = itemView.findViewById(R.id.tim_sender);
        profileIv.setTag(null);
    }

    @Override
    public void onBindView(Context context, SelfTextDelegate selfTextDelegate, int position, DelegateAdapter adapter) {
        TIMTextElem elem = selfTextDelegate.getSource();
        // This sender is dereferenced with no check, so unlike OtherTextHolder a null sender
        // throws NullPointerException.
        TIMUserProfile profile = selfTextDelegate.getSender();
        textTv.setText(elem.getText());
        GlideHelper.profile(context, profile.getFaceUrl(), profileIv);
        senderTv.setText(profile.getNickName());
    }

}
