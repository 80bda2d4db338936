/*
 * Base model for one element of a chat message. It holds the message, its sender, an in-progress
 * flag and the holder last set for it. The id joins the message object's identity hash and the
 * element index, for example "12345_0" and "12345_1" for the first two elements. All subclasses
 * share one click handler that opens the sender's profile.
 */
package com.zenranix.teacher.phone.talk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenranix.teacher.phone.activity.TalkProfileActivity;
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;
import com.github.ixretro.adapter.AbsLayoutImpl;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

/**
 * One element of a message in the chat room; its id is the message and the element index, so the
 * row made before sending is replaced by the one made when the send succeeds.
 */
public abstract class TIMElemImpl<E extends TIMElem> extends AbsLayoutImpl<E> {

    /**
     * One static instance serves every row, since it reads the profile passed to each click.
     */
    private static final ClickEventImpl<TIMUserProfile> PROFILE_CLICK = new ClickEventImpl<TIMUserProfile>() {
        @Override
        public void onClick(View view, TIMUserProfile profile) {
            TalkProfileActivity.Companion.navToMe(view.getContext(), profile.getIdentifier(), true);
        }
    };

    private final TIMMessage message;
    private final TIMUserProfile sender;
    private boolean progressing;
    /**
     * Set and read by callers; nothing here clears it.
     */
    private RecyclerView.ViewHolder holder;

    public TIMElemImpl(E elem, int elemIndex, TIMMessage message, TIMUserProfile sender) {
        // The identity hash depends on the message object, not its content, so only the same
        // TIMMessage instance and index reproduce an id.
        super(elem, System.identityHashCode(message) + "_" + elemIndex);
        this.message = message;
        this.sender = sender;
    }

    public TIMMessage getMessage() {
        return message;
    }

    public TIMUserProfile getSender() {
        return sender;
    }

    public boolean isProgressing() {
        return progressing;
    }

    public void setProgressing(boolean progressing) {
        this.progressing = progressing;
    }

    public RecyclerView.ViewHolder getHolder() {
        return holder;
    }

    public void setHolder(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    public ClickEventImpl<TIMUserProfile> getProfileClickEvent() {
        return PROFILE_CLICK;
    }
}
