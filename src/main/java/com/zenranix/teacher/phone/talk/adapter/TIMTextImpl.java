/*
 * Base for a chat row showing one text element of an IM message. Subclasses share a single
 * long-press event that copies the element's text to the clipboard and confirms with a short
 * toast. The static textMsg renders text, with its emoticons parsed, into any TextView.
 */
package com.zenranix.teacher.phone.talk.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.LongClickEventImpl;
import com.zenranix.teacher.phone.talk.EmoticonUtil;
import com.nulldreams.notify.toast.ToastCenter;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;

public abstract class TIMTextImpl extends TIMElemImpl<TIMTextElem> {

    /**
     * One stateless instance serves every row, since the element arrives with each call.
     */
    private static final LongClickEventImpl<TIMTextElem> COPY = new LongClickEventImpl<TIMTextElem>() {
        @Override
        public boolean onLongClick(View view, TIMTextElem elem) {
            ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(null, elem.getText()));
            ToastCenter.with(view.getContext()).text(R.string.toast_group_copy_success, elem.getText()).showShort();
            return true;
        }
    };

    public TIMTextImpl(TIMTextElem elem, int index, TIMMessage msg, TIMUserProfile sender) {
        super(elem, index, msg, sender);
    }

    public LongClickEventImpl<TIMTextElem> getTextLongClickEvent() {
        return COPY;
    }

    public static void textMsg(TextView textView, TIMTextElem elem) {
        // A null element clears the view's text instead of throwing.
        textView.setText(elem == null ? null : EmoticonUtil.parseMsg(textView.getContext(), elem.getText()));
    }
}
