/*
 * Describes one adapter row for a chat user profile, bound by TIMUserProfileHolder. The item is
 * always a TalkUser, so a raw TIMUserProfile is wrapped first.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.TIMUserProfileHolder;
import com.zenranix.teacher.phone.talk.TalkUser;
import com.github.ixretro.adapter.AbsLayoutImpl;
import com.tencent.imsdk.TIMUserProfile;

public class TIMUserProfileDelegate extends AbsLayoutImpl<TalkUser> {

    public TIMUserProfileDelegate(TalkUser user) {
        super(user);
    }

    public TIMUserProfileDelegate(TIMUserProfile profile) {
        // Wraps the SDK profile in a TalkUser, so the holder always receives the same item type
        // whichever constructor was used.
        this(new TalkUser(profile));
    }

    @Override
    public Class<TIMUserProfileHolder> getHolderClass() {
        return TIMUserProfileHolder.class;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_tim_user_profile;
    }

}
