/*
 * Base for list items wrapping a message's sound element; it derives the bubble width and the
 * duration label from the element's duration.
 */
package com.zenranix.teacher.phone.talk.adapter;

import android.content.Context;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMUserProfile;

public abstract class TIMVoiceImpl extends TIMElemImpl<TIMSoundElem> {

    public TIMVoiceImpl(TIMSoundElem elem, int index, TIMMessage msg, TIMUserProfile sender) {
        super(elem, index, msg, sender);
    }

    /** The bubble grows with the duration: 64dp plus 3dp a second, at most 200dp. */
    public int getDeltaWidth(Context context) {
        // For example, 10 s gives 64 + 30 = 94 dp; from 46 s on, 202 dp and above is capped at
        // 200.
        float dp = Math.min(64 + 3 * getSource().getDuration(), 200);
        // dp times screen density, truncated: 94 dp at density 3.0 gives 282 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public String getDurationStr() {
        // A 5 s clip reads 5".
        return getSource().getDuration() + "\"";
    }
}
