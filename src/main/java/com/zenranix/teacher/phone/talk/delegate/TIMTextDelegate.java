package com.zenranix.teacher.phone.talk.delegate;

import com.github.ixretro.adapter.AbsViewHolder;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;

/**
 * Abstract base for text delegates; it fixes the data type to TIMTextElem and passes the sender up
 * to TIMElemDelegate.
 */
public abstract class TIMTextDelegate<AVH extends AbsViewHolder> extends TIMElemDelegate<TIMTextElem, AVH> {
    public TIMTextDelegate(TIMTextElem timTextElem, TIMUserProfile sender) {
        super(timTextElem, sender);
    }
}
