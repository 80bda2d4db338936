/*
 * Delegate for one conversation row, bound by its annotation to the conversation layout and
 * TIMConversationHolder. The constructor takes only the conversation, so the peer profile stays
 * null until setProfile is called, and the holder shows a placeholder name until then.
 */
package com.zenranix.teacher.phone.talk.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.talk.holder.TIMConversationHolder;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMUserProfile;

@DelegateInfo(
        layoutID = R.layout.layout_tim_conversation,
        holderClass = TIMConversationHolder.class
)
public class TIMConversationDelegate extends AnnotationDelegate<TIMConversation, TIMConversationHolder> {

    /**
     * Null until setProfile runs; TIMConversationHolder checks it before reading the nickname, the
     * face URL or the last message.
     */
    private TIMUserProfile profile;

    public TIMConversationDelegate(TIMConversation timConversation) {
        super(timConversation);
    }


    public TIMUserProfile getProfile() {
        return profile;
    }

    public void setProfile(TIMUserProfile profile) {
        this.profile = profile;
    }

}
