/*
 * View holder for the other-text layout. The constructor finds the avatar, name and text views.
 * Each bind writes the sender's nickname and avatar when a sender is present, and it writes the
 * element's text in every case.
 */
package com.zenranix.teacher.phone.talk.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.talk.delegate.OtherTextDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.wellero.base.utils.GlideHelper;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;

public class OtherTextHolder extends AbsViewHolder<OtherTextDelegate> {

    private AppCompatImageView profileIv;
    private AppCompatTextView nameTv;
    private AppCompatTextView textTv;

    public OtherTextHolder(View itemView) {
        super(itemView);
        profileIv = findViewById(R.id.tim_profile);
        nameTv = findViewById(R.id.tim_sender);
        textTv = findViewById(R.id.tim_text);
        profileIv.setTag(null);
    }

    @Override
    public void onBindView(Context context, OtherTextDelegate otherTextDelegate, int position, DelegateAdapter adapter) {
        TIMTextElem elem = otherTextDelegate.getSource();
        // A null sender is allowed here, unlike in SelfTextHolder: the name shows the literal
        // "null", and the avatar load is skipped, so the avatar view keeps whatever image it last
        // held.
        if (otherTextDelegate.getSender() != null) {
            TIMUserProfile sender = otherTextDelegate.getSender();
            nameTv.setText(sender.getNickName());
            GlideHelper.profile(context, sender.getFaceUrl(), profileIv);
        } else {
            nameTv.setText("null");
        }
        // Runs outside the sender check, so the message text is shown even when the sender is
        // missing.
        textTv.setText(elem.getText());
    }
}
