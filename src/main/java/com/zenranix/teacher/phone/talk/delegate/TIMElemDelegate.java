/*
 * Base delegate that pairs a message element of any type with its sender's profile. The text
 * delegates extend it, holders read the sender through getSender, and setSender can replace it
 * after construction.
 */
package com.zenranix.teacher.phone.talk.delegate;

import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.tencent.imsdk.TIMUserProfile;

public abstract class TIMElemDelegate<Data, AVH extends AbsViewHolder> extends AnnotationDelegate<Data, AVH> {
    private TIMUserProfile sender;
    public TIMElemDelegate(Data data, TIMUserProfile sender) {
        super(data);
        this.sender = sender;
    }

    public TIMUserProfile getSender() {
        return sender;
    }

    public void setSender(TIMUserProfile sender) {
        this.sender = sender;
    }
}
